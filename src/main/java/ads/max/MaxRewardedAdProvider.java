/*
 * Loads and shows MAX rewarded ads with the same guard chain and retry flow as the interstitial
 * provider. doLoadAd obtains the ad from MaxRewardedAd.getInstance and sets a listener that
 * handles only load events, telling adEvents listeners when an ad is loaded. showAd replaces that
 * listener with a MaxRewardedShowListener bound to the caller, the scene and a fresh reward flag.
 * It also attaches an ActionDispatcher as revenue listener before the show starts. The forceLoad
 * flag of doLoadAd lets a caller load even when an ad is ready; loadAd passes false.
 */
package ads.max;

import android.app.Activity;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.velvotra.core.AdEventDispatcher;
import com.velvotra.core.AdManager;
import com.velvotra.core.AdType;
import com.velvotra.core.AdsAppStateController;
import com.velvotra.director.AdsEligibilityChecker;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;
import com.applovin.mediation.ads.MaxRewardedAd;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

import app.ads.ActionDispatcher;
import app.ads.MultiListener;
import app.ads2.ActivityHolder;
import app.ads2.AdRetryHelper;
import app.ads2.AdsConfig;
import adsupport.FilterResultCallback;
import base.DialogHostActivity;
import app.core.Logger2;

public final class MaxRewardedAdProvider implements AdManager.RewardedAdProvider {
    public static final Logger2 logger = new Logger2("MaxRewardedAdProvider");

    /**
     * Receives onRewardedAdLoaded after each successful load.
     */
    public final AdEventDispatcher adEvents;
    public final AdManager adManager;

    @NonNull
    public final AdRetryHelper retryHandler;

    /**
     * True while a load is in flight; it is cleared in both load callbacks.
     */
    public boolean loading = false;

    /**
     * Null until the first load. A failed load leaves it non-null but not ready.
     */
    public MaxRewardedAd rewardedAd;

    public MaxRewardedAdProvider(AdEventDispatcher adEvents) {
        this.adEvents = adEvents;
        adManager = AdManager.getInstance();
        retryHandler = new AdRetryHelper();
    }

    @Override
    public final boolean isAdReady() {
        // As with the interstitial, the object exists during loading and after a failed load, so
        // the SDK's isReady decides.
        return rewardedAd != null && rewardedAd.isReady();
    }

    @Override
    public final void pauseLoadAd() {
        logger.debug("==> pauseLoadAd");
        retryHandler.reset();
    }

    @Override
    public final void resumeLoadAd() {
        logger.debug("==> resumeLoadAd");
        // Any existing object, ready or not, makes this a no-op, which the else branch logs.
        if (rewardedAd == null) {
            loadAd();
        } else {
            logger.debug("mMaxRewardedAd exists, skip this time resumeLoadAd");
        }
    }

    /**
     * callback must not be null, and each failing guard reports onAdFailedToShow.
     */
    @Override
    public final void showAd(@NonNull Activity activity, @NonNull String scene, @NonNull AdManager.RewardedAdListener callback) {
        // Eligibility for the scene is checked before readiness, and both checks return before the
        // listener is replaced.
        if (!((AdsEligibilityChecker) adManager.eligibilityChecker).shouldShowAd(AdType.RewardedVideo, scene)) {
            logger.debug("Skip showAd, should not show");
            callback.onAdFailedToShow();
            return;
        }

        if (!isAdReady()) {
            logger.error("Rewarded Ad is not ready, fail to to show", null);
            callback.onAdFailedToShow();
            return;
        }

        // A new flag, starting false, is created for each show, so reward state from an earlier
        // show is not carried into this one.
        AtomicBoolean rewarded = new AtomicBoolean(false);

        // Replaces the listener set in doLoadAd. Display and reward events from here go to
        // MaxRewardedShowListener.
        rewardedAd.setListener(new MaxRewardedShowListener(this, scene, rewarded, callback));
        // The revenue listener and the scene are set before showAd, so they apply to this show.
        rewardedAd.setRevenueListener(new ActionDispatcher(this, activity, scene));
        rewardedAd.setLocalExtraParameter("scene", scene);
        rewardedAd.showAd();
    }

    /**
     * forceLoad skips only the already-ready guard. The loading, foreground, eligibility and
     * activity guards still apply, so a forced call made during a load still returns.
     */
    public final void doLoadAd(boolean forceLoad) {
        logger.debug("==> doLoadAd, retriedTimes: " + retryHandler.retryCount);

        AdsConfig adsConfig = adManager.config;
        if (adsConfig == null) {
            return;
        }

        String adUnitId = adsConfig.rewardedAdUnitId;
        if (TextUtils.isEmpty(adUnitId)) {
            logger.debug("RewardedAdUnitId is empty, do not load");
            return;
        }

        if (!forceLoad && isAdReady()) {
            logger.debug("Skip loading, already loaded");
            return;
        }

        if (loading) {
            logger.debug("Skip loading, already loading");
            return;
        }

        if (!AdsAppStateController.isForeground()) {
            logger.debug("Skip loading, not foreground");
            return;
        }

        FilterResultCallback eligibilityChecker = adManager.eligibilityChecker;
        if (!((AdsEligibilityChecker) eligibilityChecker).isAdsEnabled()) {
            logger.debug("Skip loading, should not load");
            return;
        }

        Activity activity = ActivityHolder.getInstance().activity;
        if (activity == null) {
            logger.debug("HeldActivity is empty, do not load");
            return;
        }

        // Set before the SDK call, so overlapping calls stop at the in-flight guard.
        loading = true;
        rewardedAd = MaxRewardedAd.getInstance(adUnitId, activity);
        // RewardedDisplayListenerAdapter makes every display and reward callback a final no-op, so
        // this listener reacts only to loads.
        rewardedAd.setListener(new RewardedDisplayListenerAdapter() {
            @Override
            public void onAdLoaded(MaxAd maxAd) {
                logger.debug("==> onRewardedAdLoadSuccess");
                retryHandler.reset();
                loading = false;

                // Each registered listener is told after loading has been cleared and the retry
                // state reset.
                ArrayList<AdManager.AdsListener> listeners = adEvents.listeners;
                if (!listeners.isEmpty()) {
                    for (AdManager.AdsListener l : listeners) {
                        l.onRewardedAdLoaded();
                    }
                }
            }

            @Override
            public void onAdLoadFailed(String p0, MaxError maxError) {
                logger.debug("==> onRewardedAdLoadFailure, errorCode: " + maxError.getCode() + ", msg: " + maxError.getMessage());
                loading = false;
                // loading is cleared first, so a later load attempt is not stopped by the
                // in-flight guard.
                retryHandler.scheduleRetry(new MultiListener(MaxRewardedAdProvider.this, 5));
            }
        });
        rewardedAd.loadAd();
    }

    @Override
    public final void loadAd() {
        // Explicit loads reset retry state and never force.
        retryHandler.reset();
        doLoadAd(false);
    }

    /**
     * Load callbacks are final no-ops; a subclass supplies only display and reward handling.
     */
    public static abstract class RewardedLoadListenerAdapter implements MaxRewardedAdListener {

        @Override
        public final void onAdLoaded(MaxAd maxAd) {

        }

        @Override
        public final void onAdLoadFailed(String s, MaxError maxError) {

        }
    }

    /**
     * Every display and reward callback is a final no-op, leaving onAdLoaded and onAdLoadFailed to
     * the subclass.
     */
    public static abstract class RewardedDisplayListenerAdapter implements MaxRewardedAdListener {

        @Override
        public final void onAdDisplayed(MaxAd maxAd) {

        }

        @Override
        public final void onAdHidden(MaxAd maxAd) {

        }

        @Override
        public final void onAdClicked(MaxAd maxAd) {

        }

        @Override
        public final void onAdDisplayFailed(MaxAd maxAd, MaxError maxError) {

        }

        @Override
        public final void onRewardedVideoStarted(MaxAd maxAd) {

        }

        @Override
        public final void onRewardedVideoCompleted(MaxAd maxAd) {

        }

        @Override
        public final void onUserRewarded(MaxAd maxAd, MaxReward maxReward) {

        }
    }
}
