/*
 * Connects download events to the open PosterDetailDialog by writing progress and state into its
 * poster and updating its download button. Every call reads dialog.poster, and the progress and
 * start calls also read dialog.downloadButton, so these must be set; onCreateView sets the button
 * only when a poster is present. A true toggle posts a PremiumUnlockedEvent on the default
 * EventBus.
 */
package app.poster;

import org.greenrobot.eventbus.EventBus;
import com.welvelix.photoeditor.main.model.DownloadState;

import draft.callback.FrameCallback;
import app.events.PremiumUnlockedEvent;

public class PosterDownloadListener implements FrameCallback {

    private final PosterDetailDialog dialog;

    public PosterDownloadListener(PosterDetailDialog fragment) {
        this.dialog = fragment;
    }

    @Override
    public void onReset() {
        dialog.poster.downloadState = DownloadState.UN_DOWNLOAD;
        dialog.poster.progress = 0;
    }

    @Override
    public void onIndexSelected(int progress, String name) {
        dialog.poster.progress = progress;
        dialog.downloadButton.setProgress(progress);
    }

    @Override
    public void onToggled(boolean isDownload) {
        if (isDownload) {
            PremiumUnlockedEvent event = new PremiumUnlockedEvent();
            EventBus.getDefault().post(event);
        }
    }

    @Override
    public void onTextChosen(String name) {
        dialog.poster.downloadState = DownloadState.DOWNLOADING;
        dialog.poster.progress = 0;
        dialog.downloadButton.setProgress(0);
    }

}
