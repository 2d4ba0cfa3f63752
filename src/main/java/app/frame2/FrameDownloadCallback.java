/*
 * Relays one item's download events into its grid row. Each callback updates the row's model and
 * asks the adapter to redraw the row at the stored position, so the row should not move while the
 * download runs. When a selected item finishes, it posts a Loaded event through the given
 * EventViewModel. On failure it shows a toast, deletes the frame's files if the fragment still has
 * a context, and puts the row back in the not-downloaded state.
 */
package app.frame2;

import app.helper.DataHelper;
import app.resource.EventViewModel;

import com.welvelix.photoeditor.components.frame.FrameInfoManager;
import com.welvelix.photoeditor.main.model.DownloadState;

import android.content.Context;

import draft.callback.FrameCallback;

public final class FrameDownloadCallback implements FrameCallback {
    public final FrameContentFragment fragment;
    public final FrameContentAdapter adapter;
    public final FrameContentAdapter.FrameItemModel item;
    /**
     * Adapter index captured at creation. Every redraw targets this index, not the item's current
     * one.
     */
    public final int position;
    public final EventViewModel downloader;

    public FrameDownloadCallback(FrameContentFragment fragment, FrameContentAdapter adapter,
                                 FrameContentAdapter.FrameItemModel item, int position,
                                 EventViewModel downloader) {
        this.fragment = fragment;
        this.adapter = adapter;
        this.item = item;
        this.position = position;
        this.downloader = downloader;
    }


    /**
     * After this redraw, the bound cell shows the progress bar filled to item.progress.
     */
    @Override
    public void onTextChosen(String tags) {
        item.state = DownloadState.DOWNLOADING;
        adapter.notifyItemChanged(position);
    }

    /**
     * The redraw lets onBindViewHolder clear notDownloaded, so later binds hide the bar. Only a
     * selected item's completion is posted as a Loaded event.
     */
    @Override
    public void onToggled(boolean locked) {
        item.state = DownloadState.DOWNLOADED;
        adapter.notifyItemChanged(position);

        if (item.selected) {
            EventViewModel.Event.Loaded event = new EventViewModel.Event.Loaded(item);
            downloader.event.setValue(event);
        }

    }

    /**
     * File deletion happens only while the fragment has a context. The state reset and the redraw
     * run either way, so the row shows its download icon again.
     */
    @Override
    public void onReset() {
        FrameContentFragment.LOG.error("onResourceDownloadFailed", null);
        DataHelper.showDownloadFailedToast(fragment.getContext());
        Context context = fragment.getContext();
        FrameContentAdapter.FrameItemModel frameItemModel = item;
        if (context != null) {
            FrameInfoManager instance = FrameInfoManager.getInstance();
            String guid = frameItemModel.info.getGuid();
            FrameInfoManager.deleteFrameFiles(guid);
        }

        frameItemModel.state = DownloadState.UN_DOWNLOAD;
        adapter.notifyItemChanged(position);
    }

    /**
     * The adapter later draws a negative value as 1.
     */
    @Override
    public void onIndexSelected(int progress, String message) {
        item.progress = progress;
        adapter.notifyItemChanged(position);
    }
}
