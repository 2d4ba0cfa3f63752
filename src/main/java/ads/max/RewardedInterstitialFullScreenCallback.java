/*
 * Reacts to the full-screen lifecycle of one shown rewarded interstitial. Showing clears the
 * provider's cached ad, marks the edit activity and dispatches a showed event; a show failure
 * clears it, notifies the listener and reloads. Dismissal grants the reward only if the shared
 * flag was set, then clears the ad, reloads and tells each registered listener the ad closed. The
 * listener must be a RewardAdListener, since the show, failure and rewarded-dismissal paths cast
 * it.
 */
package ads.max;

import androidx.annotation.NonNull;

import app.ads.PurchaseTokenHandler;
import com.velvotra.core.AdEventDispatcher;
import com.velvotra.core.AdManager;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd;
import com.welvelix.photoeditor.main.ui.activity.BaseEditActivity;
import com.welvelix.photoeditor.main.ui.activity.RewardAdListener;

import java.util.concurrent.atomic.AtomicBoolean;

public final class RewardedInterstitialFullScreenCallback extends FullScreenContentCallback {

    public final RewardedInterstitialAd ad;
    public final MaxRewardedInterstitialAdProvider provider;
    /**
     * Set by the reward listener passed to show; read only at dismissal.
     */
    public final AtomicBoolean rewardEarned;
    public final AdManager.RewardedInterstitialListener listener;
    public final String scene;

    public RewardedInterstitialFullScreenCallback(MaxRewardedInterstitialAdProvider provider,
                                                  AtomicBoolean rewardEarned,
                                                  AdManager.RewardedInterstitialListener listener,
                                                  RewardedInterstitialAd ad) {
        this.provider = provider;
        this.rewardEarned = rewardEarned;
        this.listener = listener;
        // Fixed to the same scene string that showAd uses.
        scene = "RI_UnlockVipResource";
        this.ad = ad;
    }

    @Override
    public void onAdShowedFullScreenContent() {
        MaxRewardedInterstitialAdProvider.log.debug("==> onAdShowedFullScreenContent, adUnitId: " + ad.getAdUnitId());

        // Cleared at show time so the same ad is not offered again; no reload starts here.
        provider.rewardedInterstitialAd = null;

        RewardAdListener rewardAdListener = (RewardAdListener) listener;
        BaseEditActivity.logger.debug("RewardIntersAds onAdShowed");
        rewardAdListener.editActivity.rewardAdShown = true;

        AdEventDispatcher.Action event = adsListener -> adsListener.onRewardedInterstitialAdShowed();
        provider.listener.dispatch(event);
    }

    @Override
    public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
        MaxRewardedInterstitialAdProvider.log.error("==> onAdFailedToShowFullScreenContent, errCode: " + adError.getCode() + ", msg: " + adError.getMessage(), null);
        provider.rewardedInterstitialAd = null;
        ((RewardAdListener)listener).onAdFailedToShow();
        // doLoadAd keeps the current retry count, unlike loadAd.
        provider.doLoadAd();
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        boolean userRewarded = rewardEarned.get();
        // The reward is granted before the cached ad is cleared and the next load begins.
        if (userRewarded) {
            BaseEditActivity.logger.debug("RewardIntersAds onUserEarnedReward");
            ((RewardAdListener)listener).editActivity.onRewardEarned();
            provider.listener.dispatch(new PurchaseTokenHandler(
                    scene, 7));
        }
        BaseEditActivity.logger.debug("RewardIntersAds onAdClosed");

        provider.rewardedInterstitialAd = null;
        provider.doLoadAd();

        // Iterates the dispatcher's listeners directly rather than through dispatch, after the
        // reload has been requested.
        for (AdManager.AdsListener callback : provider.listener.listeners) {
            callback.onRewardedInterstitialAdClosed();
        }
    }

    @Override
    public void onAdImpression() {
        MaxRewardedInterstitialAdProvider.log.debug("==> onAdImpression");
    }
}
