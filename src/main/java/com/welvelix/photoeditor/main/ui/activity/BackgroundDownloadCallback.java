/*
 * Relays a background group's download events to the optional FrameCallback and resets the group
 * if the download fails. Progress goes to onIndexSelected tagged with the group's guid. A failure
 * puts the group back to UN_DOWNLOAD and shows a toast. Success changes nothing here; the group
 * only becomes DOWNLOADED in BackgroundUnlockCallback.
 */
package com.welvelix.photoeditor.main.ui.activity;

import android.app.Activity;

import app.helper.AssetDownloader;
import app.helper.DataHelper;
import com.welvelix.photoeditor.main.model.DownloadState;
import com.welvelix.photoeditor.main.ui.view.edittoolbar.background.BackgroundItemGroup;
import draft.callback.FrameCallback;

public final class BackgroundDownloadCallback implements AssetDownloader.AssetDownloadCallback {
    public final Activity activity;
    public final FrameCallback callback;
    public final BackgroundItemGroup group;

    public BackgroundDownloadCallback(FrameCallback callback, Activity activity, BackgroundItemGroup group) {
        this.activity = activity;
        this.callback = callback;
        this.group = group;
    }

    @Override
    public final void onProgress(int progress) {
        // Without a listener, progress is dropped, but a failure still resets the state and shows
        // the toast.
        if (callback != null) {
            callback.onIndexSelected(progress, group.getGuid());
        }
    }

    @Override
    public final void onSuccess() {

    }

    @Override
    public final void onFailure() {
        group.setDownloadState(DownloadState.UN_DOWNLOAD);
        DataHelper.showDownloadFailedToast(activity);
    }

}
