/*
 * Loads and shows one AdMob interstitial at a time, holding it in interstitialAd, while the
 * loading flag stops overlapping requests. loadAd resets the retry helper and calls
 * loadInterstitial, which returns silently unless config, unit id, foreground state, eligibility
 * and a held activity all allow a request. A failed load schedules another loadInterstitial
 * through the retry helper. showAd checks eligibility and readiness, attaches revenue and
 * full-screen callbacks, then shows. A dismissal or a failed show clears the held ad and starts
 * the next load, and a dismissal also notifies listeners.
 */
package app.ads;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.velvotra.core.AdManager;
import com.velvotra.core.AdType;
import com.velvotra.core.AdsAppStateController;
import com.velvotra.core.AdEventDispatcher;
import com.velvotra.director.AdsEligibilityChecker;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.welvelix.photoeditor.application.MainApplication;

import app.ads2.ActivityHolder;
import app.ads2.AdRetryHelper;
import app.ads2.AdsConfig;
import app.core.Logger2;

import java.util.ArrayList;

public final class AdmobInterstitialProvider implements AdManager.InterstitialAdProvider {

    public static final Logger2 logger = new Logger2("AdmobInterstitialAdProvider");

    /**
     * Application context rather than an Activity, so the provider does not hold a screen.
     * ActionDispatcher also reads it when reporting paid events.
     */
    public final Context context;
    /**
     * ActionDispatcher reads these listeners directly, and they are iterated by hand on dismissal.
     */
    public final AdEventDispatcher listeners;
    public final AdManager adManager;

    /**
     * Its retry count appears in logs and it schedules reloads after load failures. It is reset on
     * a successful load, on pause and on loadAd.
     */
    @NonNull
    public final AdRetryHelper retryTimer;

    /**
     * Set true just before InterstitialAd.load and cleared in both load callbacks; while it is
     * true, loadInterstitial returns without a second request.
     */
    public boolean loading = false;
    /**
     * Non-null means an ad is ready to show. It is cleared after a dismissal or a failed show so
     * the next load is not skipped.
     */
    public InterstitialAd interstitialAd;

    public AdmobInterstitialProvider(MainApplication application, AdEventDispatcher listeners) {
        this.context = application.getApplicationContext();
        this.listeners = listeners;
        this.adManager = AdManager.getInstance();
        this.retryTimer = new AdRetryHelper();
    }

    @Override
    public boolean isAdReady() {
        return interstitialAd != null;
    }

    @Override
    public void pauseLoadAd() {
        // Only resets the retry helper. A held ad and the loading flag are left as they are, so a
        // request already in flight still completes.
        logger.debug("==> pauseLoadAd");
        retryTimer.reset();
    }

    @Override
    public void resumeLoadAd() {
        logger.debug("==> resumeLoadAd");

        // Loads only when no ad is held, and goes through loadAd, which resets the retry count
        // first.
        if (interstitialAd == null) {
            loadAd();
        }
    }

    @Override
    public void showAd(@NonNull final Activity activity, @NonNull final String scenes,
            @Nullable final AdManager.AdShowListener callback) {
        // Eligibility is checked before readiness, so an ineligible scene reports failure even
        // when an ad is loaded. Both early exits call onAdFailedToShow and leave the held ad in
        // place.
        if (!((AdsEligibilityChecker) adManager.eligibilityChecker).shouldShowAd(AdType.Interstitial, scenes)) {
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

        // The callbacks and the paid listener capture this local copy; the field itself is cleared
        // later by the full-screen callbacks.
        InterstitialAd ad = interstitialAd;
        // The argument order (provider, ad, scenes) must match the casts in
        // ActionDispatcher.onPaidEvent.
        ad.setOnPaidEventListener(new ActionDispatcher(this, ad, scenes));

        ad.setFullScreenContentCallback(new FullScreenContentCallback() {

            @Override
            public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                logger.debug("The ad failed to show, errorCode: " + adError.getCode()
                        + ", msg: " + adError.getMessage());
                if (callback != null) {
                    callback.onAdFailedToShow();
                }

                // The field must be cleared before reloading, or loadInterstitial would skip
                // because isAdReady() is still true.
                interstitialAd = null;
                loadInterstitial();
            }

            @Override
            public void onAdShowedFullScreenContent() {
                logger.debug("The ad was shown.");
                if (callback != null) {
                    callback.onAdShowed();
                }

                // Listeners are told of the showing only after the caller's callback has run.
                listeners.dispatch(l -> l.onInterstitialAdShowed(scenes));
            }

            @Override
            public void onAdDismissedFullScreenContent() {
                logger.debug("The ad was dismissed.");
                if (callback != null) {
                    callback.onAdClosed();
                }

                // Cleared before listeners are notified and the reload starts, so loadInterstitial
                // does not treat the dismissed ad as ready.
                interstitialAd = null;
                // Walks the dispatcher's list directly instead of going through dispatch; the
                // empty check only skips the loop.
                ArrayList adsListeners = listeners.listeners;
                if (!adsListeners.isEmpty()) {
                    for (AdManager.AdsListener listener : (ArrayList<AdManager.AdsListener>) adsListeners) {
                        listener.onInterstitialAdClosed(scenes);
                    }
                }
                loadInterstitial();
            }
        });

        // Shows the ad.
        ad.show(activity);
    }

    /**
     * Each guard returns without changing state, so a skipped call leaves loading false and
     * schedules no retry. Only a failed request arms the retry helper.
     */
    public void loadInterstitial() {
        logger.debug("==> doLoadAd, retriedTimes: " + retryTimer.retryCount);

        AdsConfig myAdsConfig = adManager.config;
        if (myAdsConfig == null) {
            return;
        }

        String adUnitId = myAdsConfig.interstitialAdUnitId;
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

        if (!((AdsEligibilityChecker) adManager.eligibilityChecker).isAdsEnabled()) {
            logger.debug("Skip loading, should not load");
            return;
        }

        // The request uses the currently held activity, not the application context.
        Activity topActivity = ActivityHolder.getInstance().activity;
        if (topActivity == null) {
            logger.debug("HeldActivity is empty, do not load");
            return;
        }

        AdRequest adRequest = new AdRequest.Builder().build();
        loading = true;
        InterstitialAd.load(
                topActivity,
                adUnitId,
                adRequest,
                new InterstitialAdLoadCallback() {

                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                        logger.debug("==> onAdLoaded");
                        AdmobInterstitialProvider.this.interstitialAd = interstitialAd;
                        // A success resets the retry count, so the next failure starts counting
                        // from the reset state.
                        retryTimer.reset();
                        loading = false;
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        logger.error("==> onAdFailedToLoad, errorCode: " + loadAdError.getCode() +
                                ", msg: " + loadAdError.getMessage() + ", retried: " + retryTimer.retryCount, null);

                        // loading is cleared before the retry is scheduled; otherwise the retried
                        // loadInterstitial would stop at the loading guard.
                        interstitialAd = null;
                        loading = false;

                        retryTimer.scheduleRetry(() -> loadInterstitial());
                    }
                });
    }

    @Override
    public void loadAd() {
        // Resetting first gives an explicit load a fresh retry sequence, unlike the retry path,
        // which calls loadInterstitial directly.
        retryTimer.reset();
        loadInterstitial();
    }
}
