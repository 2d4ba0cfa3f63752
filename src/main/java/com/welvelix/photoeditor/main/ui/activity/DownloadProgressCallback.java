/*
 * Relays the stages of one poster download back to the poster screen. Progress goes to an optional
 * frame callback, keyed by the poster guid. Failure posts a DownloadFailedEvent, resets the item
 * to UN_DOWNLOAD and shows the shared failure toast. PosterCenterActivity.downloadPoster creates
 * one per download and passes it alongside a DownloadResultCallback.
 */
package com.welvelix.photoeditor.main.ui.activity;

import com.welvelix.photoeditor.main.model.DownloadState;

import draft.callback.FrameCallback;
import org.greenrobot.eventbus.EventBus;
import app.events.DownloadFailedEvent;
import app.helper.AssetDownloader;
import app.helper.DataHelper;
import model.PosterItem;

public final class DownloadProgressCallback implements AssetDownloader.AssetDownloadCallback {
    public final PosterCenterActivity activity;
    public final FrameCallback callback;
    public final PosterItem item;

    public DownloadProgressCallback(FrameCallback frameCallback, PosterCenterActivity posterCenterActivity, PosterItem item) {
        this.activity = posterCenterActivity;
        this.callback = frameCallback;
        this.item = item;
    }

    @Override
    public final void onFailure() {
        EventBus.getDefault().post(new DownloadFailedEvent());
        DownloadState state = DownloadState.UN_DOWNLOAD;
        PosterItem item2 = this.item;
        item2.downloadState = state;
        PosterCenterActivity activity2 = this.activity;
        DataHelper.showDownloadFailedToast(activity2);
    }

    @Override
    public final void onSuccess() {
    }

    @Override
    public final void onProgress(int i) {
        FrameCallback frameCallback = this.callback;
        // The callback can be null because downloadPoster passes on whatever it received; progress
        // updates are then dropped.
        if (frameCallback != null) {
            frameCallback.onIndexSelected(i, this.item.guid);
        }
    }
}
