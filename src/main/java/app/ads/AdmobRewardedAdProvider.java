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
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.welvelix.photoeditor.application.MainApplication;

import app.ads2.ActivityHolder;
import app.ads2.AdRetryHelper;
import app.ads2.AdsConfig;
import app.core.Logger2;
import base.DialogHostActivity;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Admob Rewarded Ad Provider
 * Responsible for loading, caching, and showing Admob rewarded ads
 * Supports pause/resume, retry mechanism, and eligibility checks
 */
public final class AdmobRewardedAdProvider implements AdManager.RewardedAdProvider {

    /**
     * Logger for this provider
     */
    public static final Logger2 LOG = new Logger2("AdmobRewardedAdProvider");
    /**
     * Application context
     */
    public final Context context;
    /**
     * Callback list for ad events
     */
    public final AdEventDispatcher adCallbacks;
    /**
     * Ad manager for configuration and checks
     */
    public final AdManager adManager;
    /**
     * Retry state for failed loads: reset on success, on pause and at the start of every loadAd;
     * scheduleRetry is called only from the load-failure callback.
     */
    public final @NonNull AdRetryHelper retryPolicy;
    /**
     * Current loaded rewarded ad
     */
    public RewardedAd rewardedAd;
    /**
     * Flag indicating if a load operation is in progress
     */
    public boolean loading = false;

    /**
     * Constructor
     *
     * @param application Main application instance
     * @param adCallbacks Callback list for ad events
     */
    public AdmobRewardedAdProvider(MainApplication application, AdEventDispatcher adCallbacks) {
        this.context = application.getApplicationContext();
        this.adCallbacks = adCallbacks;
        adManager = AdManager.getInstance();
        retryPolicy = new AdRetryHelper();
    }

    @Override
    public boolean isAdReady() {
        // Only a non-null cached ad counts; the full-screen callback sets it back to null after
        // dismissal or a failed show, so every show needs a fresh load.
        return rewardedAd != null;
    }

    @Override
    public void pauseLoadAd() {
        LOG.debug("==> pauseLoadAd");
        // Only the retry counter is cleared; a request already in flight and an ad already cached
        // are left as they are.
        retryPolicy.reset();
    }

    @Override
    public void resumeLoadAd() {
        LOG.debug("==> resumeLoadAd");
        // loadAd resets the retry counter before loading, so resuming starts a fresh retry
        // sequence.
        if (rewardedAd == null) {
            loadAd();
        } else {
            LOG.debug("mRewardedAd exists, skip this time resumeLoadAd");
        }
    }

    @Override
    public void showAd(@NonNull Activity activity, @NonNull String scene, @NonNull AdManager.RewardedAdListener callback) {
        // Check eligibility before showing ad
        if (!((AdsEligibilityChecker) adManager.eligibilityChecker).shouldShowAd(AdType.RewardedVideo, scene)) {
            LOG.debug("Skip showAd, should not show");
            callback.onAdFailedToShow();
            return;
        }

        // Check if ad is loaded
        if (!isAdReady()) {
            LOG.error("Rewarded Ad is not ready, fail to to show", null);
            callback.onAdFailedToShow();
            return;
        }

        // Local copy: the full-screen callback later nulls the provider field, and both listeners
        // and show() must target this same ad.
        final RewardedAd ad = rewardedAd;
        // Set OnPaidEventListener of the ad to get the ad impression revenue
        ad.setOnPaidEventListener(new CallbackWrapper(this, 0, ad, scene));

        // Holds whether the user earned the reward
        final AtomicBoolean rewarded = new AtomicBoolean(false);

        // Set FullScreenContentCallback to manage show lifecycle
        ad.setFullScreenContentCallback(new AdmobRewardedFullScreenCallback(this, rewarded, callback, scene));

        // Show the ad; the listener records when the user earns the reward
        ad.show(activity, new TaggedListener(rewarded, 1));
    }

    /**
     * Execute ad loading operation
     *
     * @param force If true, force reload even if already loaded
     */
    public void doLoadAd(boolean force) {
        // Each early return below leaves loading untouched and schedules no retry, so nothing more
        // happens until doLoadAd or loadAd is called again.
        LOG.debug("==> doLoadAd, retriedTimes: " + retryPolicy.retryCount);
        AdsConfig config = adManager.config;
        if (config == null) {
            return;
        }
        // Get ad unit ID from config
        String adUnitId = config.rewardedAdUnitId;
        // Check if ad unit ID is empty
        if (TextUtils.isEmpty(adUnitId)) {
            LOG.debug("RewardedAdUnitId is empty, do not load");
            return;
        }

        // Skip loading if already loaded (unless forced)
        if (!force && isAdReady()) {
            LOG.debug("Skip loading, already loaded");
            return;
        }

        // Skip loading if already in progress
        if (loading) {
            // Reached even when force is true: force bypasses only the loaded check, never a
            // request already in flight.
            LOG.debug("Skip loading, already loading");
            return;
        }

        // Skip loading if app is in background
        if (!AdsAppStateController.isForeground()) {
            LOG.debug("Skip loading, not foreground");
            return;
        }

        // Check if ads should be loaded
        if (!((AdsEligibilityChecker) adManager.eligibilityChecker).isAdsEnabled()) {
            LOG.debug("Skip loading, should not load");
            return;
        }

        // Check if activity is available
        Activity heldActivity = ActivityHolder.getInstance().activity;
        if (heldActivity == null) {
            LOG.debug("HeldActivity is empty, do not load");
            return;
        }
        // Set only after every guard has passed and cleared in both load callbacks, so it covers
        // exactly one outstanding request.
        loading = true;
        AdRequest adRequest = new AdRequest.Builder().build();
        RewardedAd.load(heldActivity, adUnitId, adRequest, new RewardedAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull RewardedAd ad) {
                LOG.debug("==> onAdLoaded");
                // Stored before notifying listeners so isAdReady() already returns true inside
                // onRewardedAdLoaded.
                rewardedAd = ad;
                retryPolicy.reset();
                loading = false;
                ArrayList<AdManager.AdsListener> cp = adCallbacks.listeners;
                if (!cp.isEmpty()) {
                    for (AdManager.AdsListener listener : cp) {
                        listener.onRewardedAdLoaded();
                    }
                }
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError adError) {
                LOG.error("==> onAdFailedToLoad, errorCode: " + adError.getCode() + ", msg: " + adError.getMessage(), null);
                // Also drops an ad that was cached before a forced reload.
                rewardedAd = null;
                loading = false;

                // The provider itself is handed to the retry. The
                // counter is not reset here, so consecutive failures accumulate until a success,
                // pauseLoadAd or loadAd.
                retryPolicy.scheduleRetry(new MultiCallback(AdmobRewardedAdProvider.this, 0));
            }
        });
    }


    @Override
    public void loadAd() {
        retryPolicy.reset();
        doLoadAd(false);
    }
}
