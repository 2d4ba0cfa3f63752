/*
 * Loads and shows one MAX interstitial at a time for AdManager. doLoadAd runs a chain of guards
 * (config, unit id, already ready, already loading, foreground, ads enabled, held activity) and
 * only then builds a new MaxInterstitialAd. That ad's listener clears the loading flag and, on
 * failure, hands a retry to retryHandler. showAd swaps that listener for one that reports display
 * events to the caller and to adEvents. After the ad is hidden or fails to display, it drops the
 * ad and calls doLoadAd to prepare the next one. The loading flag and the interstitialAd field are
 * shared between these paths and the SDK callbacks.
 */
package ads.max;

import android.app.Activity;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.velvotra.core.AdEventDispatcher;
import com.velvotra.core.AdManager;
import com.velvotra.core.AdType;
import com.velvotra.core.AdsAppStateController;
import com.velvotra.director.AdsEligibilityChecker;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxInterstitialAd;

import java.util.ArrayList;

import app.ads.CallbackWrapper;
import app.ads.TaggedListener;
import app.ads2.ActivityHolder;
import app.ads2.AdRetryHelper;
import app.ads2.AdsConfig;
import adsupport.FilterResultCallback;
import app.core.Logger2;

public final class MaxInterstitialAdProvider implements AdManager.InterstitialAdProvider {
    public static final Logger2 logger = new Logger2("MaxInterstitialAdProvider");

    @NonNull
    public final AdRetryHelper retryHandler;
    public final AdEventDispatcher adEvents;
    public final AdManager adManager;

    /**
     * Null until the first load starts, and set to null again after each hide or display failure.
     * A failed load leaves it non-null but not ready.
     */
    public MaxInterstitialAd interstitialAd;
    /**
     * True from the moment doLoadAd starts a load until onAdLoaded or onAdLoadFailed runs. While
     * it is true, further doLoadAd calls return early, so only one load is in flight.
     */
    public boolean loading = false;

    public MaxInterstitialAdProvider(AdEventDispatcher adEvents) {
        this.adEvents = adEvents;
        adManager = AdManager.getInstance();
        retryHandler = new AdRetryHelper();
    }

    @Override
    public final boolean isAdReady() {
        // Non-null alone is not enough, because the object exists during loading and after a
        // failed load. The SDK's isReady reports whether an ad was actually fetched.
        return interstitialAd != null && interstitialAd.isReady();
    }

    @Override
    public final void pauseLoadAd() {
        logger.debug("==> pauseLoadAd");
        retryHandler.reset();
    }

    @Override
    public final void resumeLoadAd() {
        logger.debug("==> resumeLoadAd");
        // Any existing ad object, whether still loading, loaded or failed, makes this a no-op, so
        // only a cleared slot triggers a fresh load.
        if (interstitialAd == null) {
            loadAd();
        }
    }

    /**
     * Every early return reports onAdFailedToShow so the caller is not left waiting. callback may be
     * null.
     */
    @Override
    public final void showAd(@NonNull Activity activity, @NonNull String scene, @Nullable AdManager.AdShowListener callback) {
        // Eligibility for the scene is checked before readiness, and both checks return before any
        // listener or extra parameter is touched.
        if (!((AdsEligibilityChecker) adManager.eligibilityChecker).shouldShowAd(AdType.Interstitial, scene)) {
            logger.debug("Skip showAd, should not show");
            if (callback != null) {
                callback.onAdFailedToShow();
            }
            return;
        }

        if (!isAdReady()) {
            logger.error("Interstitial Ad is not ready, fail to to show", null);
            if (callback != null) {
                callback.onAdFailedToShow();
            }
            return;
        }

        if (interstitialAd == null) {
            logger.error("mInterstitialAd is null, should not be here", null);
            if (callback != null) {
                callback.onAdFailedToShow();
            }
            return;
        }

        // Replaces the listener set in doLoadAd. From here on, load callbacks fall into
        // LoadListenerAdapter's empty final methods and only display events are handled.
        interstitialAd.setListener(new LoadListenerAdapter() {

            @Override
            public void onAdHidden(MaxAd ad) {
                logger.debug("==> onAdHidden");
                if (callback != null) {
                    callback.onAdClosed();
                }
                // Clearing the field before doLoadAd makes isAdReady false, so the reload is not
                // skipped. loading is already false after the earlier successful load.
                interstitialAd = null;
                doLoadAd();

                ArrayList<AdManager.AdsListener> listeners = adEvents.listeners;
                if (!listeners.isEmpty()) {
                    for (AdManager.AdsListener l : listeners) {
                        l.onInterstitialAdClosed(scene);
                    }
                }
            }

            @Override
            public void onAdDisplayFailed(MaxAd ad, MaxError error) {
                logger.error("==> onAdDisplayFailed, errorCode: " + error.getCode(), null);
                if (callback != null) {
                    callback.onAdFailedToShow();
                }
                interstitialAd = null;
                doLoadAd();
            }

            @Override
            public void onAdDisplayed(MaxAd ad) {
                logger.debug("The ad was shown.");
                if (callback != null) {
                    callback.onAdShowed();
                }
                adEvents.dispatch(listener -> listener.onInterstitialAdShowed(scene));
            }

            @Override
            public void onAdClicked(MaxAd ad) {
                logger.debug("==> onAdClicked");
            }
        });
        // The scene and the revenue listener are attached before showAd, so they are in place for
        // the events this show produces.
        interstitialAd.setLocalExtraParameter("scene", scene);
        interstitialAd.setRevenueListener(new CallbackWrapper(this, 1, activity, scene));
        interstitialAd.showAd();
    }

    public final void doLoadAd() {
        logger.debug("==> doLoadAd, retriedTimes: " + retryHandler.retryCount);

        AdsConfig adsConfig = adManager.config;
        if (adsConfig == null) {
            return;
        }

        String adUnitId = adsConfig.interstitialAdUnitId;
        if (TextUtils.isEmpty(adUnitId)) {
            logger.debug("InterstitialAdUnitId is empty, do not load");
            return;
        }

        if (isAdReady()) {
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

        FilterResultCallback eligibilityChecker = AdManager.getInstance().eligibilityChecker;
        if (!((AdsEligibilityChecker) eligibilityChecker).isAdsEnabled()) {
            logger.debug("Skip loading, should not load");
            return;
        }

        Activity activity = ActivityHolder.getInstance().activity;
        if (activity == null) {
            logger.debug("HeldActivity is empty, do not load");
            return;
        }

        loading = true;
        interstitialAd = new MaxInterstitialAd(adUnitId, activity);
        interstitialAd.setListener(new DisplayListenerAdapter() {

            @Override
            public void onAdLoaded(MaxAd maxAd) {
                logger.debug("==> onInterstitialLoaded");
                retryHandler.reset();
                loading = false;
            }

            @Override
            public void onAdLoadFailed(String p0, MaxError maxError) {
                logger.error("==> onInterstitialFailed, errorCode: " + maxError.getCode() + ", message: " + maxError.getMessage() + ", retried: " + retryHandler.retryCount, null);
                loading = false;
                // loading is cleared first so that a later load attempt is not stopped by the
                // in-flight guard.
                retryHandler.scheduleRetry(new TaggedListener(MaxInterstitialAdProvider.this, 3));
            }
        });
        interstitialAd.loadAd();
    }

    @Override
    public final void loadAd() {
        // Explicit entry point: it resets retry state so a requested load starts fresh, then runs
        // the guarded load.
        retryHandler.reset();
        doLoadAd();
    }

    /**
     * Base for listeners that handle only display events: both load callbacks are final no-ops, so
     * a subclass cannot react to loads.
     */
    public static abstract class LoadListenerAdapter implements MaxAdListener {
        @Override
        public final void onAdLoaded(MaxAd maxAd) {
        }

        @Override
        public final void onAdLoadFailed(String s, MaxError maxError) {
        }
    }

    /**
     * The opposite split: display, hide, click and display-failure callbacks are final no-ops,
     * leaving only the two load callbacks to the subclass.
     */
    public static abstract class DisplayListenerAdapter implements MaxAdListener {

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
    }
}
