/*
 * Handles the full-screen events of one rewarded interstitial shown by
 * AdmobRewardedInterstitialAdProvider. It updates the edit activity and notifies the provider's
 * registered ad listeners. When the ad closes or fails to show, it clears the provider's current
 * ad and reloads. The earned flag is read only at dismissal, so a reward counts only if the flag
 * was set before the ad closes.
 */
package app.ads;

import androidx.annotation.NonNull;

import com.velvotra.core.AdManager;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.welvelix.photoeditor.main.ui.activity.BaseEditActivity;
import com.welvelix.photoeditor.main.ui.activity.RewardAdListener;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.atomic.AtomicBoolean;

public final class RewardInterstitialCallback extends FullScreenContentCallback {

    /**
     * Every callback casts listener to RewardAdListener, so any other listener type fails with
     * ClassCastException.
     */
    public final AdManager.RewardedInterstitialListener listener;
    public final String tag;
    public final AtomicBoolean earned;
    public final AdmobRewardedInterstitialAdProvider owner;

    public RewardInterstitialCallback(AdmobRewardedInterstitialAdProvider owner, AtomicBoolean earned, AdManager.RewardedInterstitialListener listener) {
        this.owner = owner;
        this.earned = earned;
        this.listener = listener;
        // This fixed tag is sent with a PurchaseTokenHandler of kind 2 when a reward is earned.
        this.tag = "RI_UnlockVipResource";
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        AdmobRewardedInterstitialAdProvider.LOG.debug("The ad was dismissed.");
        boolean earned = this.earned.get();
        AdManager.RewardedInterstitialListener listener = this.listener;
        AdmobRewardedInterstitialAdProvider owner = this.owner;
        // The reward is delivered before the close handling, so onRewardEarned runs before the
        // listeners hear of the close.
        if (earned) {
            BaseEditActivity.logger.debug("RewardIntersAds onUserEarnedReward");
            ((RewardAdListener)listener).editActivity.onRewardEarned();
            owner.adCallbacks.dispatch(new PurchaseTokenHandler(this.tag, 2));
        }

        BaseEditActivity.logger.debug("RewardIntersAds onAdClosed");
        // The spent ad is cleared before a new load is requested with false, whereas a failed show
        // requests it with true.
        owner.rewardedInterstitialAd = null;
        owner.doLoadAd(false);
        // The listeners are iterated directly here, while the other events go through dispatch.
        ArrayList adCallbacks = owner.adCallbacks.listeners;
        if (!adCallbacks.isEmpty()) {
            Iterator iterator = adCallbacks.iterator();

            while(iterator.hasNext()) {
                AdManager.AdsListener adsListener = (AdManager.AdsListener)iterator.next();
                adsListener.onRewardedInterstitialAdClosed();
            }
        }

    }

    @Override
    public final void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
        AdmobRewardedInterstitialAdProvider.LOG.debug( "The ad failed to show.");
        ((RewardAdListener)this.listener).onAdFailedToShow();
        AdmobRewardedInterstitialAdProvider owner = this.owner;
        owner.rewardedInterstitialAd = null;
        owner.doLoadAd(true);
    }

    @Override
    public final void onAdShowedFullScreenContent() {
        AdmobRewardedInterstitialAdProvider.LOG.debug("The ad was shown.");
        RewardAdListener rewardAdListener = (RewardAdListener)this.listener;
        BaseEditActivity.logger.debug("RewardIntersAds onAdShowed");
        // The edit activity is marked as having shown a reward ad as soon as the ad appears.
        rewardAdListener.editActivity.rewardAdShown = true;
        this.owner.adCallbacks.dispatch(adsListener -> adsListener.onRewardedInterstitialAdShowed());
    }
}
