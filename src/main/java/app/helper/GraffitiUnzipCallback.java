/*
 * Maps the copy outcome to the callback: onToggled(true) on success and onReset on failure, with
 * no download state to update. onStart does nothing.
 */
package app.helper;

import app.asset.task.CopyFileTask;
import draft.callback.FrameCallback;

public final class GraffitiUnzipCallback implements CopyFileTask.CopyFileListener {

    public final FrameCallback listener;

    public GraffitiUnzipCallback(app.graffiti.GraffitiDownloadListener listener) {
        this.listener = listener;
    }

    @Override
    public void onResult(int from, boolean success) {
        if (success) {
            listener.onToggled(true);
        } else {
            listener.onReset();
        }
    }

    @Override
    public void onStart() {}
}
