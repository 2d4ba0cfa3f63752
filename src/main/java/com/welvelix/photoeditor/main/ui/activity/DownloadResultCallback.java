/*
 * Receives the outcome of the copy step of a poster download and writes it onto the PosterItem. On
 * success it marks the item DOWNLOADED, records its guid and calls the optional frame callback
 * with onToggled(true). On failure it resets the item to UN_DOWNLOAD and shows the shared failure
 * toast.
 */
package com.welvelix.photoeditor.main.ui.activity;

import com.welvelix.photoeditor.main.model.DownloadState;

import draft.callback.FrameCallback;
import app.helper.DataHelper;
import model.PosterItem;
import app.asset.task.CopyFileTask;

public final class DownloadResultCallback implements CopyFileTask.CopyFileListener {
    public final PosterCenterActivity activity;
    public final PosterItem item;
    public final FrameCallback callback;

    public DownloadResultCallback(FrameCallback frameCallback, PosterCenterActivity posterCenterActivity, PosterItem item) {
        this.activity = posterCenterActivity;
        this.item = item;
        this.callback = frameCallback;
    }

    @Override
    public final void onStart() {
    }

    @Override
    public final void onResult(int i, boolean z) {
        // z is the success flag; the int argument is not used here.
        if (z) {
            this.item.downloadState = DownloadState.DOWNLOADED;
            com.facebook.internal.AppPrefs.d(this.item.guid);
            FrameCallback frameCallback = this.callback;
            // Without a callback the DOWNLOADED state and the recorded guid still stand; only the
            // UI notification is skipped.
            if (frameCallback != null) {
                frameCallback.onToggled(true);
                return;
            }
            return;
        }
        this.item.downloadState = DownloadState.UN_DOWNLOAD;
        DataHelper.showDownloadFailedToast(this.activity);
    }
}
