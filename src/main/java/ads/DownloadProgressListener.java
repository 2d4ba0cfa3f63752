/*
 * Relays asset download events for one poster item. Progress goes to the frame callback as an
 * index tagged with the item's guid. Failure posts a DownloadFailedEvent, sets the item back to
 * UN_DOWNLOAD and shows a failure toast with the fragment's context. Success does nothing in this
 * listener.
 */
package ads;

import android.content.Context;

import app.events.DownloadFailedEvent;
import app.helper.AssetDownloader;
import app.helper.DataHelper;
import model.PosterItem;
import com.welvelix.photoeditor.main.model.DownloadState;
import draft.callback.FrameCallback;

public final class DownloadProgressListener implements AssetDownloader.AssetDownloadCallback {
    public final SaveResultFragment fragment;

    public final FrameCallback callback;
    public final PosterItem item;

    public DownloadProgressListener(PosterDownloadCallback callback, SaveResultFragment fragment, PosterItem item) {
        this.fragment = fragment;
        this.callback = callback;
        this.item = item;
    }

    @Override
    public final void onProgress(int index) {
        // The null check lets the listener run without a callback; progress updates are then
        // dropped.
        final FrameCallback callback = this.callback;
        if (callback != null) {
            final PosterItem item = this.item;
            // updating progress value.
            callback.onIndexSelected(index, item.guid);
        }
    }

    @Override
    public final void onFailure() {
        org.greenrobot.eventbus.EventBus.getDefault().post(new DownloadFailedEvent());
        item.downloadState = DownloadState.UN_DOWNLOAD;
        final Context context = fragment.getContext();
        DataHelper.showDownloadFailedToast(context);
    }

    @Override
    public final void onSuccess() {
    }
}
