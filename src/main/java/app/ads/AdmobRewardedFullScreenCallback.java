/*
 * Handles the show lifecycle of one rewarded ad from a single showAd call. shownFlag is the same
 * AtomicBoolean the provider gives to the reward listener passed to show(), and it is read here as
 * whether the reward was earned. Dismissal reports the reward if earned, closes, clears the
 * provider's ad and starts a normal reload. A failure to show clears the ad and starts a forced
 * reload.
 */
package app.ads;

import androidx.annotation.NonNull;

import com.velvotra.core.AdManager;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * FullScreenContentCallback for rewarded ads
 */
public final class AdmobRewardedFullScreenCallback extends FullScreenContentCallback {
    public final AtomicBoolean shownFlag;
    public final AdManager.RewardedAdListener callback;
    public final String scene;
    public final AdmobRewardedAdProvider provider;

    public AdmobRewardedFullScreenCallback(AdmobRewardedAdProvider provider,
                                           AtomicBoolean shownFlag,
                                           AdManager.RewardedAdListener callback,
                                           String scene) {
        this.provider = provider;
        this.shownFlag = shownFlag;
        this.callback = callback;
        this.scene = scene;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        AdmobRewardedAdProvider.LOG.debug("The ad was dismissed.");
        // The reward callback and the onRewardedAdShowed dispatch run only when the flag is set.
        if (shownFlag.get()) {
            callback.onUserEarnedReward();
            provider.adCallbacks.dispatch(adsListener -> adsListener.onRewardedAdShowed());
        }
        callback.onAdClosed();
        callback.onAdClosedWithReward(shownFlag.get());

        // Cleared before doLoadAd so its already-loaded check does not skip the reload.
        provider.rewardedAd = null;
        provider.doLoadAd(false);

        provider.adCallbacks.dispatch(adsListener -> adsListener.onRewardedAdClosed());
    }

    @Override
    public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
        AdmobRewardedAdProvider.LOG.debug("The ad failed to show.");
        callback.onAdFailedToShow();
        provider.rewardedAd = null;
        // The ad is already null, so force changes nothing here; the loading, foreground and
        // eligibility checks still apply.
        provider.doLoadAd(true);
    }

    @Override
    public void onAdShowedFullScreenContent() {
        AdmobRewardedAdProvider.LOG.debug("The ad was shown.");
        callback.onAdShowed();
        ArrayList<AdManager.AdsListener> cp = provider.adCallbacks.listeners;
        if (!cp.isEmpty()) {
            for (AdManager.AdsListener listener : cp) {
                listener.onRewardedAdShowed();
            }
        }
    }
}
