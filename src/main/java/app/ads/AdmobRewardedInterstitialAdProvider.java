package app.ads;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.velvotra.core.AdEventDispatcher;
import com.velvotra.core.AdManager;
import com.velvotra.core.AdType;
import com.velvotra.core.AdsAppStateController;
import com.velvotra.director.AdsEligibilityChecker;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAdLoadCallback;
import com.welvelix.photoeditor.application.MainApplication;
import com.welvelix.photoeditor.main.ui.activity.BaseEditActivity;
import com.welvelix.photoeditor.main.ui.activity.RewardAdListener;

import app.ads2.ActivityHolder;
import app.ads2.AdRetryHelper;
import app.ads2.AdsConfig;
import app.core.Logger2;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * AdMob Rewarded Interstitial Ad Provider
 * <p>
 * Manages the loading, displaying, and lifecycle of AdMob RewardedInterstitialAds.
 * Supports pause/resume functionality, retry mechanisms, and eligibility checks.
 */
public final class AdmobRewardedInterstitialAdProvider implements AdManager.RewardedInterstitialAdProvider {
    // Logger for this provider
    public static final Logger2 LOG = new Logger2("AdmobRewardedInterstitialAdProvider");

    public final AdManager adManager;
    public final AdEventDispatcher adCallbacks;
    /**
     * The currently loaded rewarded interstitial ad.
     */
    public RewardedInterstitialAd rewardedInterstitialAd;
    /**
     * Retry state for failed loads: reset on success, on pause and at the start of every loadAd;
     * scheduleRetry is called only from the load-failure callback.
     */
    public final @NonNull AdRetryHelper retryPolicy;
    /**
     * Flag indicating if an ad loading operation is currently in progress.
     */
    public boolean loading = false;
    public final Context context;

    /**
     * Creates a new AdmobRewardedInterstitialAdProvider.
     *
     * @param app       The main application instance
     * @param callbacks The callbacks to notify on ad events
     */
    public AdmobRewardedInterstitialAdProvider(MainApplication app, AdEventDispatcher callbacks) {
        context = app.getApplicationContext();
        adCallbacks = callbacks;
        adManager = AdManager.getInstance();
        retryPolicy = new AdRetryHelper();
    }

    /**
     * Checks if a rewarded interstitial ad is loaded and ready to show.
     *
     * @return true if an ad is loaded, false otherwise
     */
    @Override
    public boolean isAdReady() {
        // A non-null field is the only readiness test.
        return rewardedInterstitialAd != null;
    }

    /**
     * Pauses the ad loading process.
     * Resets the retry counter.
     */
    @Override
    public void pauseLoadAd() {
        LOG.debug("==> pauseLoadAd");
        // Clears only the retry counter; a request in flight and a cached ad are kept.
        retryPolicy.reset();
    }

    /**
     * Resumes the ad loading process.
     * Only loads a new ad if one is not already loaded.
     */
    @Override
    public void resumeLoadAd() {
        LOG.debug("==> resumeLoadAd");
        // loadAd resets the retry counter, so resuming starts a fresh retry sequence; a cached ad
        // suppresses any load.
        if (rewardedInterstitialAd == null) {
            loadAd();
        } else {
            LOG.debug("mRewardedInterstitialAd exists, skip this time resumeLoadAd");
        }
    }

    /**
     * Shows the loaded rewarded interstitial ad.
     *
     * @param editBaseActivity The activity context for showing the ad
     * @param rewardAdListener The listener to notify on reward events
     */
    @Override
    public void showAd(@NonNull Activity editBaseActivity, @NonNull AdManager.RewardedInterstitialListener rewardAdListener) {
        // Check eligibility before showing ad
        if (!((AdsEligibilityChecker) adManager.eligibilityChecker).shouldShowAd(AdType.RewardedInterstitial, "RI_UnlockVipResource")) {
            // The scene is fixed to "RI_UnlockVipResource" for both this eligibility check and
            // paid-event logging.
            LOG.debug("Skip showAd, should not show");
            rewardAdListener.onAdFailedToShow();
            return;
        }

        // Verify ad is loaded before attempting to show
        if (!isAdReady()) {
            LOG.error("Rewarded Ad is not ready, fail to to show", null);
            rewardAdListener.onAdFailedToShow();
            return;
        }

        // Set up paid event listener for revenue tracking
        final RewardedInterstitialAd ad = rewardedInterstitialAd;
        // Type 0 only affects invoke(); onPaidEvent casts target to this provider and argument to
        // the scene string.
        ad.setOnPaidEventListener(new AdCallbackAdapter(0, this, "RI_UnlockVipResource"));

        // Atomic flag to track if user earned reward
        final AtomicBoolean rewardEarned = new AtomicBoolean(false);

        // Set up full screen callback to handle ad lifecycle events
        ad.setFullScreenContentCallback(new RewardInterstitialCallback(this, rewardEarned, rewardAdListener));

        // Show the ad and set callback for reward earned
        OnUserEarnedRewardListener earnedRewardCallback = new androidx.core.view.inputmethod.SharedCallback(rewardEarned, 3);
        // Same object as ad: nothing between assigns the field.
        rewardedInterstitialAd.show(editBaseActivity, earnedRewardCallback);
    }

    /**
     * Executes the ad loading operation.
     *
     * @param ignoreLoadedState If true, loads a new ad even if one is already loaded
     */
    public void doLoadAd(boolean ignoreLoadedState) {
        // Each early return below leaves loading untouched and schedules no retry; another load
        // happens only when doLoadAd or loadAd is called again.
        LOG.debug("==> doLoadAd, retriedTimes: " + retryPolicy.retryCount);

        // Get ad unit ID from configuration
        AdsConfig config = adManager.config;
        if (config == null) {
            return;
        }
        String adUnitId = config.rewardedInterstitialAdUnitId;

        // Validate ad unit ID
        if (TextUtils.isEmpty(adUnitId)) {
            LOG.debug("RewardedInterstitialAdUnitId is empty, do not load");
            return;
        }

        // Skip loading if an ad is already loaded (unless explicitly ignoring)
        if (!ignoreLoadedState && isAdReady()) {
            LOG.debug("Skip loading, already loaded");
            return;
        }

        // Skip loading if already in progress
        if (loading) {
            // Reached even when ignoreLoadedState is true; it never bypasses a request already in
            // flight.
            LOG.debug("Skip loading, already loading");
            return;
        }

        // Skip loading if app is in background
        if (!AdsAppStateController.isForeground()) {
            LOG.debug("Skip loading, not foreground");
            return;
        }

        // Check if ads are enabled
        if (!((AdsEligibilityChecker) adManager.eligibilityChecker).isAdsEnabled()) {
            LOG.debug("Skip loading, should not load");
            return;
        }

        // Require an activity context for loading
        Activity heldActivity = ActivityHolder.getInstance().activity;
        if (heldActivity == null) {
            LOG.debug("HeldActivity is empty, do not load");
            return;
        }

        // Mark as loading and create ad request
        loading = true;
        // loading is true from here until one of the load callbacks clears it, so it covers
        // exactly one outstanding request.
        AdRequest request = new AdRequest.Builder().build();
        // Load the rewarded interstitial ad
        RewardedInterstitialAd.load(heldActivity, adUnitId, request, new RewardedInterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull RewardedInterstitialAd ad) {
                LOG.debug("==> onAdLoaded");
                // Stored before notifying listeners so isAdReady() is already true inside
                // onRewardedInterstitialAdLoaded.
                rewardedInterstitialAd = ad;
                // A success restarts the retry counter, so the next failure begins a new sequence.
                retryPolicy.reset();
                loading = false;

                // Notify all listeners of successful load
                ArrayList<AdManager.AdsListener> listeners = adCallbacks.listeners;
                if (!listeners.isEmpty()) {
                    for (AdManager.AdsListener listener : listeners) {
                        listener.onRewardedInterstitialAdLoaded();
                    }
                }
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError adError) {
                LOG.error("==> onAdFailedToLoad, errorCode: " + adError.getCode() + ", msg: " + adError.getMessage(), null);
                // Also discards an ad cached before a load with ignoreLoadedState set. In the
                // retry call below, this is the anonymous load callback, not the provider;
                // failures accumulate in the counter until a success, pauseLoadAd or loadAd.
                rewardedInterstitialAd = null;
                loading = false;

                // Schedule retry based on retry policy
                retryPolicy.scheduleRetry(new MultiListener(AdmobRewardedInterstitialAdProvider.this, 1));
            }
        });
    }

    /**
     * Loads a new rewarded interstitial ad.
     * Resets the retry counter before loading.
     */
    @Override
    public void loadAd() {
        // Every explicit load starts a fresh retry sequence and never replaces a cached ad.
        retryPolicy.reset();
        doLoadAd(false);
    }
}
