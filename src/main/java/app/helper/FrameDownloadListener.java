/*
 * Forwards download events for a frame to a FrameCallback: progress goes to onIndexSelected keyed
 * by the frame's guid, and failure goes to onReset. No null check guards the callback, so it must
 * be non-null. Success does nothing.
 */
package app.helper;

import com.welvelix.photoeditor.components.frame.bean.FrameItemInfo;

import draft.callback.FrameCallback;

public final class FrameDownloadListener implements AssetDownloader.AssetDownloadCallback {

    public final FrameCallback callback;
    public final FrameItemInfo frameInfo;

    public FrameDownloadListener(FrameCallback callback, FrameItemInfo frameInfo) {
        this.callback = callback;
        this.frameInfo = frameInfo;
    }

    @Override
    public void onProgress(int progress) {
        String guid = frameInfo.getGuid();
        callback.onIndexSelected(progress, guid);
    }

    @Override
    public void onFailure() {
        callback.onReset();
    }

    @Override
    public void onSuccess() {
    }
}
