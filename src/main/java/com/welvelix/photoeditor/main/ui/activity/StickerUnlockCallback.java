/*
 * Finishes a sticker group's unlock once its file copy reports back. On success the group becomes
 * DOWNLOADED, its guid is passed to AppPrefs.e, and the optional FrameCallback gets
 * onToggled(true). On failure the group returns to UN_DOWNLOAD and a toast is shown on the
 * StoreCenterActivity. onStart does nothing.
 */
package com.welvelix.photoeditor.main.ui.activity;

import app.asset.task.CopyFileTask;
import app.helper.DataHelper;
import com.welvelix.photoeditor.main.model.DownloadState;
import com.welvelix.photoeditor.main.ui.view.edittoolbar.sticker.StickerItemGroup;
import draft.callback.FrameCallback;

public final class StickerUnlockCallback implements CopyFileTask.CopyFileListener {
    public final StoreCenterActivity activity;
    public final StickerItemGroup group;
    public final FrameCallback callback;

    public StickerUnlockCallback(FrameCallback callback, StoreCenterActivity activity, StickerItemGroup group) {
        this.activity = activity;
        this.group = group;
        this.callback = callback;
    }

    @Override
    public final void onResult(int requestCode, boolean success) {
        // requestCode is not read; only the success flag picks the branch.
        if (success) {
            group.setDownloadState(DownloadState.DOWNLOADED);
            com.facebook.internal.AppPrefs.e(group.getGuid());
            if (callback != null) {
                // The state is set before the listener is told, so a listener that reads the group
                // sees DOWNLOADED.
                callback.onToggled(true);
            }
        } else {
            group.setDownloadState(DownloadState.UN_DOWNLOAD);
            DataHelper.showDownloadFailedToast(activity);
        }
    }

    @Override
    public final void onStart() {

    }

}
