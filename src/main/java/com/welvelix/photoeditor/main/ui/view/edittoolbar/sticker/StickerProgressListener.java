/*
 * Reacts to the download button of the sticker panel for the group selected in the
 * StickerModelItem reached through callback.item. A download click may first open the store
 * preview for that group, then fills the button progress, logs analytics, records the group on the
 * edit activity and may show the reward dialog for locked groups. It then starts the download
 * through AssetDownloader, passing the item's downloadListener.
 */
package com.welvelix.photoeditor.main.ui.view.edittoolbar.sticker;

import app.config.AppConfig;
import com.welvelix.photoeditor.main.model.StoreCenterType;
import com.welvelix.photoeditor.main.ui.activity.BaseEditActivity;
import com.welvelix.photoeditor.main.ui.activity.StickerImageSelectListener;
import com.welvelix.photoeditor.main.ui.activity.StoreCenterPreviewActivity;
import com.welvelix.photoeditor.main.ui.view.ProgressButton;

import app.remoteconfig.RemoteConfigInstance;

import app.purchase.TrialChecker;

import analytics.Analytics;

import app.helper.AssetDownloader;

/**
 * Handles the download button of the sticker panel; only the download click reacts, and the
 * other clicks and the end of the download do nothing.
 */
public final class StickerProgressListener implements ProgressButton.ButtonStateListener {
    public final StickerModelCallback callback;
    /**
     * Passed unchanged to AssetDownloader.downloadSticker as the download's position.
     */
    public final int position;

    public StickerProgressListener(StickerModelCallback callback, int position) {
        this.callback = callback;
        this.position = position;
    }

    @Override
    public void onDownloadingClick() {
    }

    @Override
    public void onDownloadComplete() {
    }

    @Override
    public void onUseClick() {
    }

    @Override
    public void onDownloadClick() {
        // The remote flag defaults to true, so the preview path is on unless the config turns it
        // off.
        boolean isShowStickerPreview = RemoteConfigInstance.getInstance().getBoolean("app_ShowContinueStickerPreviewEnabled", true);
        // The preview opens only when the flag is on and no pro subscription is active; starting
        // the activity does not return early, so the download steps below still run.
        if (isShowStickerPreview && !TrialChecker.getInstance(callback.item.getContext()).isProActive()) {
            StickerItemGroup selectedGroup = callback.item.selectedGroup;
            StickerModelItem.StickerItemListener listener = callback.item.itemListener;
            if (listener != null) {
                StickerImageSelectListener selectListener = (StickerImageSelectListener) listener;
                // A null selected group skips only the preview; the steps after this block still
                // read the group.
                if (selectedGroup != null) {
                    StoreCenterPreviewActivity.startStickerPreviewFromBase(selectListener.editActivity, StoreCenterType.STICKER, selectedGroup);
                }
            }
        }
        // Progress is set to full (1f) before the download is started.
        callback.item.downloadButton.setProgress(1f);
        StickerItemGroup selectedGroup = callback.item.selectedGroup;
        StickerModelItem.StickerItemListener listener = callback.item.itemListener;
        // Without an itemListener nothing is logged, recorded or downloaded.
        if (listener != null) {
            StickerImageSelectListener selectListener = (StickerImageSelectListener) listener;
            String eventId = "click_tool_sticker_download";
            String guid = selectedGroup.getGuid();
            // Every download click logs this event with the group's guid; locked groups add a
            // second event below.
            Analytics.getInstance().sendEvent(eventId, Analytics.AnalyticsParams.create(guid));
            String eventId1 = "click_tool_sticker_download_pro";
            BaseEditActivity editActivity = selectListener.editActivity;
            editActivity.currentStickerGroup = selectedGroup;
            // Locked groups log an extra event. The reward dialog opens only when AppConfig.isProLockEnabled() is
            // true, and the download starts either way.
            if (selectedGroup.isLocked()) {
                Analytics.getInstance().sendEvent(eventId1, Analytics.AnalyticsParams.create(selectedGroup.getGuid()));
                if (AppConfig.isProLockEnabled()) {
                    editActivity.showProRewardDialog();
                }
            }
            AssetDownloader.getInstance()
                    .downloadSticker(editActivity.getContext(), selectedGroup, position, callback.item.downloadListener);
        }
    }

}
