/*
 * Receives the ad network's callbacks for one rewarded-ad show and turns them into calls on the
 * caller's RewardedAdListener and on the provider's event dispatcher. The reward flag is shared
 * with whoever built the listener: onUserRewarded sets it and onAdHidden reads it, so the caller
 * hears of the reward only after the ad closes. Both hiding and display failure clear the
 * provider's rewardedAd and request a new load through doLoadAd.
 */
package ads.max;

import app.ads.PurchaseTokenHandler;
import com.velvotra.core.AdManager;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxReward;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Listener for one rewarded-ad show. The reward flag is set by onUserRewarded and only read when
 * the ad is hidden.
 */
public final class MaxRewardedShowListener extends MaxRewardedAdProvider.RewardedLoadListenerAdapter {
    /**
     * The provider whose rewardedAd is cleared and reloaded when this show ends.
     */
    public final MaxRewardedAdProvider adManager;
    /**
     * Passed in rather than created here, so the code that built the listener holds the same flag
     * and can read it too.
     */
    public final AtomicBoolean rewardEarned;
    public final AdManager.RewardedAdListener callback;
    public final String scene;

    public MaxRewardedShowListener(MaxRewardedAdProvider provider, String scene, AtomicBoolean rewardEarned, AdManager.RewardedAdListener callback) {
        this.adManager = provider;
        this.scene = scene;
        this.rewardEarned = rewardEarned;
        this.callback = callback;
    }

    @Override
    public void onAdDisplayed(MaxAd ad) {
        MaxRewardedAdProvider.logger.debug("==> onAdDisplayed, scene: " + scene);
    }

    @Override
    public void onAdHidden(MaxAd ad) {
        MaxRewardedAdProvider.logger.debug("==> onAdHidden, scene: " + scene);

        // The reward is delivered on hide, not when granted, so onUserEarnedReward always comes
        // before onAdClosed and onRewardResult.
        boolean userRewarded = rewardEarned.get();

        if (userRewarded) {
            callback.onUserEarnedReward();
            adManager.adEvents.dispatch(adsListener -> adsListener.onRewardedAdShowed());
        }

        callback.onAdClosed();
        // The flag is read a second time instead of reusing userRewarded. Nothing in this listener
        // resets it, so both reads agree.
        callback.onAdClosedWithReward(rewardEarned.get());

        // The ad that was just shown is dropped before a new load is requested.
        adManager.rewardedAd = null;
        // The argument is false after a normal hide and true after a display failure. It is passed
        // to doLoadAd unchanged.
        adManager.doLoadAd(false);

        adManager.adEvents.dispatch(new PurchaseTokenHandler(scene, 6
        ));

    }

    @Override
    public void onAdClicked(MaxAd ad) {
        MaxRewardedAdProvider.logger.debug("==> onAdClicked, scene: " + scene);
    }

    @Override
    public void onRewardedVideoStarted(MaxAd ad) {
        MaxRewardedAdProvider.logger.debug("==> onRewardedVideoStarted, scene: " + scene);

        // Callers get onAdShowed when the video starts, not when onAdDisplayed fires.
        callback.onAdShowed();

        adManager.adEvents.dispatch(adsListener -> adsListener.onRewardedAdShowed());
    }

    @Override
    public void onRewardedVideoCompleted(MaxAd ad) {
        MaxRewardedAdProvider.logger.debug("==> onRewardedVideoCompleted, scene: " + scene);
    }

    @Override
    public void onUserRewarded(MaxAd ad, MaxReward maxReward) {
        MaxRewardedAdProvider.logger.debug("==> onUserRewarded, scene: " + scene);

        // This only records the reward; callers are notified later, in onAdHidden.
        rewardEarned.set(true);
    }

    @Override
    public void onAdDisplayFailed(MaxAd ad, MaxError error) {
        MaxRewardedAdProvider.logger.debug("==> onAdDisplayFailed, scene: " + scene
                + ", errorCode: " + error.getCode() + ", msg: " + error.getMessage());

        callback.onAdFailedToShow();

        // As on hide, the failed ad is dropped before reloading.
        adManager.rewardedAd = null;
        adManager.doLoadAd(true);
    }

}
