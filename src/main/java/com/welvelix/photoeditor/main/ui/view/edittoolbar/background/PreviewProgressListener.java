package com.welvelix.photoeditor.main.ui.view.edittoolbar.background;

import app.purchase.TrialChecker;
import app.remoteconfig.RemoteConfigInstance;

import com.welvelix.photoeditor.main.model.StoreCenterType;
import com.welvelix.photoeditor.main.ui.activity.StoreCenterPreviewActivity;
import com.welvelix.photoeditor.main.ui.activity.BackgroundBlurListener;
import com.welvelix.photoeditor.main.ui.view.ProgressButton;

/**
 * Download button listener for one background group at a fixed position. Only the download click
 * does anything.
 */
public final class PreviewProgressListener implements ProgressButton.ButtonStateListener {
    public final BackgroundItemGroup group;
    public final int position;
    public final ItemCallbackHolder owner;

    public PreviewProgressListener(ItemCallbackHolder holder, BackgroundItemGroup models, int i) {
        this.owner = holder;
        this.group = models;
        this.position = i;
    }

    @Override
    public void onProgressStart() {
    }

    @Override
    public void onDownloadClick() {
        // The store preview opens only when the remote flag (default true) is on, the user is not
        // Pro, and both the listener and the selected group exist.
        if (!RemoteConfigInstance.getInstance().getBoolean("app_ShowContinueBackgroundPreviewEnabled", true)
                || TrialChecker.getInstance(this.owner.item.getContext()).isProActive()) {
            // nothing
        } else if (this.owner.item.listener != null) {
            if (this.owner.item.selectedGroup != null) {
                StoreCenterPreviewActivity.startBackgroundPreviewFromBase(
                        ((BackgroundBlurListener)
                                this.owner.item.listener).editActivity,
                        StoreCenterType.BACKGROUND,
                        this.owner.item.selectedGroup);
            }
        }

        // The button is shown as full before the download goes to the edit activity. The download
        // starts whether or not the preview opened.
        this.owner.item.downloadButton.setProgress(1.0F);
        if (this.owner.item.listener != null) {
            ((BackgroundBlurListener)
                    this.owner.item.listener).editActivity
                    .downloadBackground(this.group, this.position, this.owner.item.downloadListener);
        }

    }

    @Override
    public void onProgressUpdate() {
    }

    @Override
    public void onProgressEnd() {
    }
}
