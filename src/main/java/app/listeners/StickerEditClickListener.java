/*
 * Click handler for sticker toolbar items whose behaviour is set by a type code fixed at
 * construction. Code 0 shows a rewarded ad for a locked sticker group, after storing the group,
 * the chosen index, the download listener and the reward kind on the edit activity. Every other
 * code logs a search event and opens the resource search screen. Both paths cast the item's
 * itemListener to StickerImageSelectListener to reach the edit activity.
 */
package app.listeners;

import android.view.View;

import com.welvelix.photoeditor.ads.RewardedResourceType;
import com.welvelix.photoeditor.main.ui.activity.BaseEditActivity;
import com.welvelix.photoeditor.main.ui.activity.StickerImageSelectListener;
import com.welvelix.photoeditor.main.ui.activity.ResourceSearchActivity;
import com.welvelix.photoeditor.main.ui.view.edittoolbar.sticker.StickerItemGroup;
import com.welvelix.photoeditor.main.ui.view.edittoolbar.sticker.StickerModelItem;

import java.util.Collections;

import analytics.Analytics;

public final class StickerEditClickListener implements View.OnClickListener {

    /**
     * 0 means unlock through a rewarded ad; any other value means open search.
     */
    public final int type;
    public final StickerModelItem item;

    public StickerEditClickListener(StickerModelItem item, int type) {
        this.type = type;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 0: {
                if (item.itemListener == null) {
                    return;
                }
                StickerItemGroup currentStickerGroup = item.selectedGroup;
                int mPendingStickerIndexToDownload = item.selectedIndex;
                StickerImageSelectListener listener = (StickerImageSelectListener) item.itemListener;
                // A missing or already unlocked group ends the click here, so no ad is shown.
                if (currentStickerGroup == null || !currentStickerGroup.isLocked()) {
                    return;
                }
                BaseEditActivity activity = listener.editActivity;
                // These fields are set before showRewardAd, so the activity already holds the
                // pending group and index when the ad is shown.
                activity.currentStickerGroup = currentStickerGroup;
                activity.pendingStickerIndex = mPendingStickerIndexToDownload;
                activity.downloadListener = item.downloadListener;
                activity.rewardedResourceType = RewardedResourceType.STICKER_REWARD_VIDEO_DOWNLOAD;
                activity.showRewardAd("unlock_tool_sticker", currentStickerGroup.getGuid());
                break;
            }
            default: {
                if (item.itemListener == null) {
                    return;
                }
                StickerImageSelectListener listener = (StickerImageSelectListener) item.itemListener;
                Analytics.getInstance().sendEvent("ACT_ClicksSearchStkr", Collections.singletonMap("source", "sticker_edit"));
                ResourceSearchActivity.start(listener.editActivity, 1, 1, true);
                break;
            }
        }
    }
}
