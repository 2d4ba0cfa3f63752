/*
 * Adapts the network callback of AssetDownloader to one poster and a FrameCallback. Progress is
 * forwarded with the poster's guid. A failed fetch resets the poster to UN_DOWNLOAD, shows the
 * failure toast and resets the controller. A successful fetch does nothing, leaving the final
 * state to the copy listener.
 */
package app.helper;

import android.content.Context;

import com.welvelix.photoeditor.main.model.DownloadState;

import draft.callback.FrameCallback;
import model.PosterItem;

public final class PosterDownloadCallback implements AssetDownloader.AssetDownloadCallback {
    public final FrameCallback listener;
    public final PosterItem poster;
    public final Context context;

    public PosterDownloadCallback(FrameCallback iItemController, PosterItem posterItem, Context context) {
        this.listener = iItemController;
        this.poster = posterItem;
        this.context = context;
    }

    @Override // app.helper.AssetDownloader.AssetDownloadCallback
    public final void onProgress(int progress) {
        FrameCallback iItemController = this.listener;
        if (iItemController != null) {
            iItemController.onIndexSelected(progress, this.poster.guid);
        }
    }

    @Override // app.helper.AssetDownloader.AssetDownloadCallback
    public final void onSuccess() {
    }

    @Override // app.helper.AssetDownloader.AssetDownloadCallback
    public final void onFailure() {
        // The state is reset before the toast and the controller reset, so anything redrawn by
        // onReset already sees UN_DOWNLOAD.
        this.poster.downloadState = DownloadState.UN_DOWNLOAD;
        DataHelper.showDownloadFailedToast(this.context);
        FrameCallback iItemController = this.listener;
        if (iItemController != null) {
            iItemController.onReset();
        }
    }
}
