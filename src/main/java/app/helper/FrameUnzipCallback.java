package app.helper;

import app.asset.task.CopyFileTask;
import draft.callback.FrameCallback;

/**
 * Maps the copy outcome to the callback: toggled on success, reset on failure. The start does
 * neither.
 */
public final class FrameUnzipCallback implements CopyFileTask.CopyFileListener {

    public final FrameCallback callback;

    public FrameUnzipCallback(FrameCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onResult(int from, boolean success) {
        if (success) {
            callback.onToggled(true);
        } else {
            callback.onReset();
        }
    }

    @Override
    public void onStart() {}
}
