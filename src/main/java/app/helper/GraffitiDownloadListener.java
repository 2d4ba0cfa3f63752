package app.helper;

import draft.callback.FrameCallback;
import app.resource.model.ResourceItem;

/**
 * Graffiti items report progress by name rather than by guid.
 */
public final class GraffitiDownloadListener implements AssetDownloader.AssetDownloadCallback {

    public final FrameCallback callback;
    public final ResourceItem graffitiItem;

    public GraffitiDownloadListener(FrameCallback callback, ResourceItem graffitiItem) {
        this.callback = callback;
        this.graffitiItem = graffitiItem;
    }

    @Override
    public void onProgress(int progress) {
        // The callback is not null-checked here, so it must be non-null.
        callback.onIndexSelected(progress, graffitiItem.name);
    }

    @Override
    public void onFailure() {
        callback.onReset();
    }

    /**
     * Completion is reported by GraffitiUnzipCallback after the copy.
     */
    @Override
    public void onSuccess() {
    }
}
