/*
 * Receives download events for one poster started by PosterDetailDialog.startDownload. Progress is
 * forwarded to the FrameCallback together with the poster's name. A failure posts a
 * DownloadFailedEvent, resets the poster to not downloaded and shows the failed toast. Success
 * does nothing here.
 */
package app.poster;

import org.greenrobot.eventbus.EventBus;
import android.content.Context;

import com.welvelix.photoeditor.main.model.DownloadState;

import app.events.DownloadFailedEvent;
import app.helper.AssetDownloader;
import app.helper.DataHelper;
import draft.callback.FrameCallback;
import model.PosterItem;

public class PosterDownloadCallback implements AssetDownloader.AssetDownloadCallback {
    private final FrameCallback callback;
    private final PosterItem poster;

    private final PosterDetailDialog dialog;

    public PosterDownloadCallback(PosterDownloadListener listener, PosterDetailDialog dialog, PosterItem p) {
        super();
        this.dialog = dialog;
        this.callback = listener;
        this.poster = p;
    }

    @Override
    public void onProgress(int p) {
        if (callback != null) {
            // PosterDownloadListener ignores the name and moves the dialog's progress button to
            // this value.
            callback.onIndexSelected(p, poster.name);
        }
    }

    @Override
    public void onSuccess() {

    }

    @Override
    public void onFailure() {
        DownloadFailedEvent e = new DownloadFailedEvent();
        EventBus.getDefault().post(e);
        poster.downloadState = DownloadState.UN_DOWNLOAD;
        // getContext is null if the dialog has detached by the time the failure arrives.
        Context context = dialog.getContext();
        DataHelper.showDownloadFailedToast(context);
    }
}
