/*
 * Applies the outcome of copying a downloaded background group into place. Success marks the group
 * DOWNLOADED, passes its guid to AppPrefs.b and, when a callback is present, calls
 * onToggled(true). Failure only resets the state to UN_DOWNLOAD, and no callback method runs.
 * onStart is ignored.
 */
package app.helper;

import com.welvelix.photoeditor.main.model.DownloadState;
import com.welvelix.photoeditor.main.ui.view.edittoolbar.background.BackgroundItemGroup;

import app.asset.task.CopyFileTask;
import draft.callback.FrameCallback;

public final class BackgroundUnzipCallback implements CopyFileTask.CopyFileListener {

    public final BackgroundItemGroup group;
    public final FrameCallback callback;

    public BackgroundUnzipCallback(BackgroundItemGroup group, FrameCallback callback) {
        this.group = group;
        this.callback = callback;
    }

    @Override
    public void onResult(int mode, boolean result) {
        if (result) {
            group.setDownloadState(DownloadState.DOWNLOADED);

            com.facebook.internal.AppPrefs.b(group.getGuid());
            if (callback != null) {
                callback.onToggled(true);
            }
        } else {
            group.setDownloadState(DownloadState.UN_DOWNLOAD);
        }
    }

    @Override
    public void onStart() {}
}
