/*
 * Copy-stage listener for a poster: success marks it DOWNLOADED and then tells the controller
 * onToggled(true); failure only resets it to UN_DOWNLOAD.
 */
package app.helper;

import com.welvelix.photoeditor.main.model.DownloadState;

import draft.callback.FrameCallback;
import model.PosterItem;
import app.asset.task.CopyFileTask.CopyFileListener;

public final class PosterUnzipListener implements CopyFileListener {
    public final PosterItem poster;
    public final FrameCallback listener;

    public PosterUnzipListener(PosterItem posterItem, FrameCallback progressListener) {
        this.poster = posterItem;
        this.listener = progressListener;
    }

    @Override // app.asset.task.CopyFileTask.CopyFileListener
    public final void onStart() {
    }

    @Override // app.asset.task.CopyFileTask.CopyFileListener
    public final void onResult(int item, boolean success) {
        // Unlike the sticker listener in AssetDownloader, a failed copy does not notify the
        // controller, so it never hears onToggled(false).
        if (success) {
            this.poster.downloadState = DownloadState.DOWNLOADED;
            com.facebook.internal.AppPrefs.d(this.poster.guid);
            FrameCallback iItemController = this.listener;
            if (iItemController != null) {
                iItemController.onToggled(true);
                return;
            }
            return;
        }
        this.poster.downloadState = DownloadState.UN_DOWNLOAD;
    }
}
