/*
 * Gates reward unlocks behind a rewarded ad. onCreate builds one CountdownDialogs for the
 * "R_UnlockResource" scene and attaches adCallback, so a finished ad calls the subclass's
 * onRewardEarned. showRewardAd normalizes its inputs and logs analytics for either the show path
 * (ad ready) or the load path (not ready). It then shows the ad through AdManager or falls back to
 * rewardAd.showAd(). onResume replays a reward that CountdownDialogs left pending, and the three
 * nested dialogs route confirm, retry and dismiss actions back to the hosting RewardActivity.
 */
package ads.interstitial;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import com.velvotra.core.AdManager;

import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;

import analytics.Analytics;
import app.core.Logger2;
import mvp.Presenter;
import permission.BaseActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * Subclasses supply initViews and the reward hooks; initViews runs in onCreate while rewardAd is
 * still null, so it must not use rewardAd.
 */
public abstract class RewardActivity<P extends Presenter> extends BaseActivity<P> {
    public static final Logger2 LOG = Logger2.forClass(RewardActivity.class);

    public CountdownDialogs rewardAd;
    /**
     * Kept as a field so onCreate can attach this same instance to rewardAd, and onResume can
     * reach it through rewardAd.adCallback to replay a pending reward.
     */
    public final CountdownDialogs.AdCallback adCallback = new CountdownDialogs.AdCallback() {
        @Override
        public void onAdClosedAndRewarded() {
            LOG.debug("==> onAdClosedAndRewarded");
            RewardActivity.this.onRewardEarned();
        }
    };

    public abstract void initViews();

    /**
     * Null or empty location and requestId become "NA". Map.of throws on null values, and a switch
     * on a null String throws NullPointerException.
     */
    public final void showRewardAd(String location, String requestId) {
        if (TextUtils.isEmpty(location)) {
            location = "NA";
        }
        if (TextUtils.isEmpty(requestId)) {
            requestId = "NA";
        }

        // rewardAd is assigned in onCreate; while it is null the user only gets the load-failed
        // toast and no analytics are sent.
        if (rewardAd != null) {
            if (AdManager.getInstance().isRewardedAdReady()) {
                // Map.of returns an immutable map, so it is copied into a mutable HashMap before
                // being passed as event parameters.
                Analytics.getInstance().sendEvent("com_r_ads_show", new HashMap<>(Map.of("type", location, "guid", requestId)));
                // Each known location adds one extra event, and unknown locations, including "NA",
                // add none. For example, "unlock_tool_sticker" falls through the grouped cases to
                // watch_r_video_unlock_4_use.
                switch (location) {
                    case "edit_page_reward_tip":
                        Analytics.getInstance().sendEvent("watch_video_edit_crown", null);
                        break;
                    case "banner_vip_reward_tip":
                        Analytics.getInstance().sendEvent("watch_video_edit_banner", null);
                        break;
                    case "remove_watermark":
                        Analytics.getInstance().sendEvent("watch_video_2_unlock_4_watermark", null);
                        break;
                    case "contains_vip_resource":
                        Analytics.getInstance().sendEvent("watch_video_2_unlock_4_save", null);
                        break;
                    case "remove_watermark_result":
                        Analytics.getInstance().sendEvent("watch_video_2_unlock_4_watermark_result", null);
                        break;
                    case "unlock_tool_filter":
                    case "unlock_tool_background":
                    case "unlock_tool_layout":
                    case "unlock_tool_sticker":
                    case "unlock_tool_poster":
                        Analytics.getInstance().sendEvent("watch_r_video_unlock_4_use", null);
                        break;
                }
                //激励广告，展示
                Analytics analytics = Analytics.getInstance();
                HashMap<String, Object> params = new HashMap<>();
                params.put("network_state", "NetworkConnected");
                analytics.sendEvent("click_view_reward_video", params);
                // This repeats the check already passed above; when it holds, showRewardedAd shows the ad
                // with a ShowCallback bound to rewardAd.
                if (AdManager.getInstance().isRewardedAdReady()) {
                    AdManager.getInstance().showRewardedAd(rewardAd.activity, rewardAd.scene, rewardAd.new ShowCallback());
                } else {
                    rewardAd.showAd();
                }
            } else {
                //激励广告，加载位
                Analytics.getInstance().sendEvent("com_r_ads_load", new HashMap<>(Map.of("type", location, "guid", requestId)));
                // Mirrors the show-path switch with load_ event names, and the five unlock_tool_
                // cases share load_r_video_unlock_4_use.
                switch (location) {
                    case "edit_page_reward_tip":
                        Analytics.getInstance().sendEvent("load_video_edit_crown", null);
                        break;
                    case "banner_vip_reward_tip":
                        Analytics.getInstance().sendEvent("load_video_edit_banner", null);
                        break;
                    case "remove_watermark":
                        Analytics.getInstance().sendEvent("load_video_2_unlock_4_watermark", null);
                        break;
                    case "contains_vip_resource":
                        Analytics.getInstance().sendEvent("load_video_2_unlock_4_save", null);
                        break;
                    case "remove_watermark_result":
                        Analytics.getInstance().sendEvent("load_video_2_unlock_4_watermark", null);
                        break;
                    case "unlock_tool_filter":
                    case "unlock_tool_background":
                    case "unlock_tool_layout":
                    case "unlock_tool_sticker":
                    case "unlock_tool_poster":
                        Analytics.getInstance().sendEvent("load_r_video_unlock_4_use", null);
                        break;
                }
                // Hands off to rewardAd.showAd(), the same call that RetryDialog and UnlockDialog
                // make on retry.
                rewardAd.showAd();
            }
        } else {
            Toast.makeText(getApplicationContext(), getString(R.string.msg_ads_load_failed), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();

        // A new holder is built on every onCreate, so a recreated activity never reuses the
        // previous instance's holder.
        rewardAd = new CountdownDialogs(this, "R_UnlockResource");
        rewardAd.adCallback = adCallback;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Deliver a reward that is still pending once the activity is visible again.
        if (rewardAd != null && rewardAd.rewardPending) {
            // Clearing the flag before invoking the callback keeps a later onResume from granting
            // the same reward again.
            rewardAd.rewardPending = false;
            if (rewardAd.adCallback != null) {
                CountdownDialogs.LOG.info("onAdClosedAndRewarded in resume");
                rewardAd.adCallback.onAdClosedAndRewarded();
            }
        }
    }

    /**
     * Returns true only when the holder exists and AdManager reports a rewarded ad ready. It only
     * checks and does not start a load.
     */
    public final boolean isAdEnabled() {
        return rewardAd != null && AdManager.getInstance().isRewardedAdReady();
    }

    public final void onAdDismissed() {
        // Closing the unlock dialog leaves the reward ad untouched.
    }

    public abstract void onRewardEarned();

    public abstract void onRewardCancelled();


    /**
     * Confirming grants the reward directly through onRewardEarned without showing an ad. When
     * getActivity() returns null, nothing runs and the dialog is not dismissed.
     */
    public static class RewardConfirmDialog extends CountdownDialogs.ExportConfirmDialog<RewardActivity> {

        @Override
        public final void onConfirm() {
            RewardActivity activity = (RewardActivity) getActivity();
            if (activity != null) {
                activity.onRewardEarned();
                dismiss();
            }
        }
    }


    /**
     * Retry reruns rewardAd.showAd() on the host and does nothing when either the activity or its
     * rewardAd is null.
     */
    public static class RetryDialog extends CountdownDialogs.RetryAdDialog<RewardActivity> {

        @Override
        public final void onRetry() {
            RewardActivity activity = (RewardActivity) getActivity();
            if (activity != null) {
                if (activity.rewardAd != null) {
                    activity.rewardAd.showAd();
                }
            }
        }
    }

    /**
     * Dismissal forwards to onAdDismissed, which leaves the ad untouched, and retry behaves the
     * same as in RetryDialog.
     */
    public static class UnlockDialog extends CountdownDialogs.CloseAdDialog<RewardActivity> {

        @Override
        public final void onDismissed() {
            RewardActivity activity = (RewardActivity) getActivity();
            if (activity != null) {
                activity.onAdDismissed();
            }
        }

        @Override
        public final void onRetry() {
            RewardActivity activity = (RewardActivity) getActivity();
            if (activity != null) {
                if (activity.rewardAd != null) {
                    activity.rewardAd.showAd();
                }
            }
        }
    }

}
