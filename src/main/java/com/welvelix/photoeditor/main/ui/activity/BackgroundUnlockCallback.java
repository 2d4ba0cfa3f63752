/*
 * Finishes a background group's unlock once its file copy reports back. On success the group
 * becomes DOWNLOADED, its guid is passed to AppPrefs.b, and the optional FrameCallback gets
 * onToggled(true). On failure the group returns to UN_DOWNLOAD and a download-failed toast is
 * shown. onStart does nothing.
 */
package com.welvelix.photoeditor.main.ui.activity;

import android.app.Activity;

import app.asset.task.CopyFileTask;
import app.helper.DataHelper;
import com.welvelix.photoeditor.main.model.DownloadState;
import com.welvelix.photoeditor.main.ui.view.edittoolbar.background.BackgroundItemGroup;
import draft.callback.FrameCallback;

public final class BackgroundUnlockCallback implements CopyFileTask.CopyFileListener {
    public final Activity activity;
    public final BackgroundItemGroup group;
    public final FrameCallback callback;

    public BackgroundUnlockCallback(FrameCallback callback, Activity activity, BackgroundItemGroup group) {
        this.activity = activity;
        this.group = group;
        this.callback = callback;
    }

    @Override
    public final void onResult(int requestCode, boolean success) {
        // requestCode is not read; only the success flag picks the branch, so every copy result
        // for this group lands here.
        if (success) {
            group.setDownloadState(DownloadState.DOWNLOADED);
            com.facebook.internal.AppPrefs.b(group.getGuid());
            if (callback != null) {
                // The state is set before the listener is told, so a listener that reads the group
                // sees DOWNLOADED.
                callback.onToggled(true);
            }
        } else {
            group.setDownloadState(DownloadState.UN_DOWNLOAD);
            DataHelper.showDownloadFailedToast(activity);
        }
    }

    @Override
    public final void onStart() {

    }

}
