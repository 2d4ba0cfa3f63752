/*
 * Tracks a filter resource download for one adapter position by updating that row's DownloadState
 * and refreshing it through the item's adapter. onTextChosen and onReset set the state and notify
 * the adapter at once. onIndexSelected sends a NotifyItemTask to the item's main handler as a
 * what-3 message. onToggled queues a DownloadStateTask on item.pendingTasks and schedules a
 * delayed drain.
 */
package com.welvelix.photoeditor.main.ui.view.edittoolbar.filter;

import android.os.Message;
import android.util.Log;

import com.welvelix.photoeditor.main.model.DownloadState;

import app.toolbar.FilterAdapter;
import draft.callback.FrameCallback;
import photo.filter.ui.DownloadStateTask;
import photo.filter.ui.NotifyItemTask;

public final class FilterDownloadListener implements FrameCallback {
    public final FilterModelItem item;
    public final FilterAdapter.FilterItem stateHolder;
    public final int position;

    public FilterDownloadListener(FilterModelItem bottomItem, FilterAdapter.FilterItem stateHolder, int position) {
        this.item = bottomItem;
        this.stateHolder = stateHolder;
        this.position = position;
    }

    @Override
    public void onTextChosen(String name) {
        stateHolder.state = DownloadState.DOWNLOADING;
        item.filterAdapter.notifyItemChanged(position);
    }

    @Override
    public void onToggled(boolean isToggled) {
        // pop takes the most recently pushed task first, so queued tasks run newest first. Tasks
        // pushed by several toggles before a drain all run in that drain, and later drains find
        // the stack empty.
        item.pendingTasks.push(new DownloadStateTask(this, stateHolder, position));
        item.mainHandler.removeCallbacksAndMessages(3);
        item.mainHandler.removeCallbacksAndMessages(4);
        // The message carries code 4 and runs the pending tasks on the main handler's looper 500 ms
        // later, not from this callback.
        final Message message = Message.obtain(item.mainHandler, () -> {
            while (!item.pendingTasks.isEmpty()) {
                item.pendingTasks.pop().run();
            }
        });
        message.what = 4;
        item.mainHandler.sendMessageDelayed(message, 500);
    }

    @Override
    public void onReset() {
        Log.e("FilterModelItem", "onResourceDownloadFailed");
        stateHolder.state = DownloadState.UN_DOWNLOAD;
        item.filterAdapter.notifyItemChanged(position);
    }

    @Override
    public void onIndexSelected(int type, String message) {
        // The message is sent without delay but still runs on the handler's looper after messages
        // already queued, not inside this callback.
        final Message message1 = Message.obtain(item.mainHandler, new NotifyItemTask(this, stateHolder, type, position));
        message1.what = 3;
        item.mainHandler.sendMessage(message1);
    }
}
