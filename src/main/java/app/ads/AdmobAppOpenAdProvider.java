/*
 * Loads, caches and shows a single AdMob app open ad for the application. loadAd resets the retry
 * state and calls doLoadAd, which checks config, foreground state and eligibility, then parses the
 * configured unit ids. It hands those ids to AppOpenLoadCallback, which tries them in order and
 * reports the outcome to an anonymous callback that either stores the ad or schedules a retry.
 * showAd shows the cached ad only while isAdReady holds, and AppOpenFullScreenCallback clears
 * appOpenAd afterwards, reloading after a dismissal or a show failure. appOpenAd, loadTimeMillis,
 * orientation and loading are shared between these steps and the callbacks.
 */
package app.ads;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.velvotra.core.AdEventDispatcher;
import com.velvotra.core.AdManager;
import com.velvotra.core.AdType;
import com.velvotra.core.AdsAppStateController;
import com.velvotra.director.AdsEligibilityChecker;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.welvelix.photoeditor.application.MainApplication;

import app.ads2.AdRetryHelper;
import app.ads2.AdsConfig;
import app.ads3.AppOpenAdCallback;
import app.ads3.AppOpenBaseActivity;
import app.core.Logger2;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Admob App Open
 */
public final class AdmobAppOpenAdProvider implements AdManager.AppOpenAdProvider {

    public static final Logger2 LOG = new Logger2("AdmobAppOpenAdProvider");

    /**
     * isAdReady multiplies this by 4, so an ad counts as fresh for 14,400,000 ms after it loads.
     */
    private static final long ONE_HOUR_MILLIS = 60 * 60 * 1000;

    /**
     * This is the application context, so the provider holds no activity; it is also used to read
     * the current orientation.
     */
    public final Context context;

    public final AdEventDispatcher eventListener;
    public final AdManager adManager;

    @NonNull
    public final AdRetryHelper retryHelper;

    /**
     * The cached ad. It is set only by the load callback, and it is cleared on an orientation
     * change at load time or by AppOpenFullScreenCallback.
     */
    public AppOpenAd appOpenAd;
    /**
     * Records elapsedRealtime at the last successful load, so the age check is unaffected by
     * changes to the wall clock.
     */
    public long loadTimeMillis = 0;
    /**
     * The Configuration orientation recorded when the last load started. Its initial value of 0
     * matches neither portrait (1) nor landscape (2).
     */
    public int orientation = 0;
    /**
     * True from the start of a load until the final success or failure callback; while it is true,
     * doLoadAd will not start a second load chain.
     */
    public boolean loading = false;

    public AdmobAppOpenAdProvider(MainApplication application, AdEventDispatcher eventListener) {
        this.context = application.getApplicationContext();
        this.eventListener = eventListener;
        this.adManager = AdManager.getInstance();
        this.retryHelper = new AdRetryHelper();
    }

    /**
     * An ad is ready only if one is cached, it is younger than four hours, and it was loaded in
     * the current orientation. For example, an ad loaded at elapsed time 1,000,000 ms and checked
     * at 15,500,000 ms is 14,500,000 ms old, which exceeds 14,400,000, so it is not ready.
     */
    @Override
    public boolean isAdReady() {
        if (appOpenAd == null) {
            return false;
        }
        boolean readyQuality = (SystemClock.elapsedRealtime() - loadTimeMillis) < ONE_HOUR_MILLIS * 4;
        int orientation = this.context.getResources().getConfiguration().orientation;
        boolean isOrientationMatched = this.orientation == orientation;
        return readyQuality && isOrientationMatched;
    }

    /**
     * Only resets the retry helper. A load already in flight is not cancelled, and loading is left
     * unchanged.
     */
    @Override
    public void pauseLoadAd() {
        LOG.debug("==> pauseLoadAd");
        this.retryHelper.reset();
    }

    @Override
    public void resumeLoadAd() {
        LOG.debug("==> resumeLoadAd");
        // A load starts here only when nothing is cached; a cached ad that is stale or loaded in
        // the other orientation does not trigger one.
        if (this.appOpenAd == null) {
            loadAd();
        }
    }

    /**
     * Three gates run in order: eligibility for the scene, readiness, and a non-null ad. Any
     * failure reports onAdFailedToShow to a non-null callback and returns without showing.
     */
    @Override
    public void showAd(@NonNull AppOpenBaseActivity activity, @NonNull String scene, @Nullable AdManager.AdShowListener callback) {
        LOG.debug("==> showAd, activity: " + activity + ", scene: " + scene);
        AdType type = AdType.AppOpen;
        if (!((AdsEligibilityChecker) this.adManager.eligibilityChecker).shouldShowAd(type, scene)) {
            LOG.debug("Skip showAd, should not show");
            if (callback != null) {
                callback.onAdFailedToShow();
            }
            return;
        }
        if (!isAdReady()) {
            LOG.error("AppOpen Ad is not ready, fail to show", null);
            if (callback != null) {
                callback.onAdFailedToShow();
            }
            return;
        }
        // The field is read once into a local, so the callbacks attached below and the show call
        // all use the same instance even if the field is cleared meanwhile.
        AppOpenAd appOpenAd = this.appOpenAd;
        if (appOpenAd == null) {
            LOG.error("mAppOpenAd is null, should not be here", null);
            if (callback != null) {
                callback.onAdFailedToShow();
            }
            return;
        }
        // Both callbacks are set before show, so this ad's show, dismiss and paid events reach the
        // provider. The paid listener gets code 0.
        appOpenAd.setFullScreenContentCallback(new AppOpenFullScreenCallback(this, callback, scene, appOpenAd));
        appOpenAd.setOnPaidEventListener(new AdEventListener(this, 0, appOpenAd, scene));
        appOpenAd.show(activity);
    }

    /**
     * Every early return leaves loading false and starts nothing. The reasons are: no config, an
     * empty unit id, an ad already ready, a load in progress, the app not in the foreground, or
     * ads disabled. Retries and post-dismiss reloads call this directly, so unlike loadAd it keeps
     * the current retry count.
     */
    public void doLoadAd() {
        LOG.debug("==> doLoadAd, retriedTimes: " + (long) this.retryHelper.retryCount);
        AdsConfig config = this.adManager.config;
        if (config == null) {
            return;
        }
        String appOpenAdUnitId = config.appOpenAdUnitId;
        if (TextUtils.isEmpty(appOpenAdUnitId)) {
            LOG.debug("AppOpenAdUnitId is empty, do not load");
            return;
        }
        if (isAdReady()) {
            LOG.debug("Skip loading, already loaded");
            return;
        }
        if (this.loading) {
            LOG.debug("Skip loading, already loading");
            return;
        }
        if (!AdsAppStateController.isForeground()) {
            LOG.debug("Skip loading, not foreground");
            return;
        }
        AdType type = AdType.Interstitial;
        if (!((AdsEligibilityChecker) this.adManager.eligibilityChecker).isAdsEnabled()) {
            LOG.debug("Skip loading, should not load");
            return;
        }
        // The configured value is a JSON array of unit ids tried in order; for example, ["a","b"]
        // gives two ids with "a" first. Text that does not parse, or an empty array, reaches the
        // log line at the bottom and loads nothing.
        String[] adUnitIds;
        try {
            JSONArray adUnitIdArray = new JSONArray(appOpenAdUnitId);
            int length = adUnitIdArray.length();
            adUnitIds = new String[length];
            for (int index = 0; index < length; index++) {
                adUnitIds[index] = adUnitIdArray.getString(index);
            }
        } catch (JSONException e) {
            LOG.error(null, e);
            adUnitIds = null;
        }
        if (adUnitIds != null && adUnitIds.length != 0) {
            int adOrientation = 1;
            // Set before the load starts, so overlapping calls return early until a callback
            // clears it.
            this.loading = true;
            Context appContext = this.context;
            int orientation = appContext.getResources().getConfiguration().orientation;
            // An ad loaded for the previous orientation is dropped, since isAdReady would reject
            // it anyway.
            if (orientation != this.orientation) {
                this.appOpenAd = null;
            }
            this.orientation = orientation;
            // Configuration orientation 1 (portrait) maps to ad orientation 1. Any other value,
            // including an undefined 0, requests 2 (landscape).
            if (orientation != 1) {
                adOrientation = 2;
            }
            LoadRequest loadRequest = new LoadRequest();
            AdRequest adRequest = new AdRequest.Builder().build();
            AppOpenAd.AppOpenAdLoadCallback loadCallback = new AppOpenAd.AppOpenAdLoadCallback() {
                @Override
                public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                    int code = loadAdError.getCode();
                    String message = loadAdError.getMessage();
                    LOG.error("==> onAdLoadFailed, errCode: " + code + ", msg: " + message + ", retried: "
                            + (long) retryHelper.retryCount, null);
                    // Cleared before the retry is scheduled, so the retried doLoadAd is not
                    // skipped as already loading.
                    loading = false;
                    retryHelper.scheduleRetry(AdmobAppOpenAdProvider.this::doLoadAd);
                }

                @Override
                public void onAdLoaded(@NonNull AppOpenAd ad) {
                    LOG.debug("==> onAdLoaded");
                    appOpenAd = ad;
                    // A success resets the retry count, so later failures start counting from zero
                    // again.
                    retryHelper.reset();
                    loading = false;
                    loadTimeMillis = SystemClock.elapsedRealtime();
                }
            };
            loadRequest.context = appContext;
            loadRequest.adUnitIds = adUnitIds;
            loadRequest.request = adRequest;
            loadRequest.orientation = adOrientation;
            loadRequest.callback = loadCallback;
            loadRequest.index = 0;
            // Only the first id is loaded here. AppOpenLoadCallback works through the rest and
            // calls loadCallback once, on the first success or after the last failure.
            AppOpenAd.load(appContext, adUnitIds[0], adRequest, adOrientation, new AppOpenLoadCallback(loadRequest));
            return;
        }
        LOG.debug("Unexpected AppOpenAdUnitId format, do not load, appOpenAdUnitId: " + appOpenAdUnitId);
    }

    /**
     * Entry point for a fresh attempt. The retry count is reset before loading, unlike the retry
     * and reload paths that call doLoadAd directly.
     */
    @Override
    public void loadAd() {
        this.retryHelper.reset();
        doLoadAd();
    }

    /**
     * Mutable state for one load chain, shared by every AppOpenLoadCallback in that chain; index
     * is the position in adUnitIds currently being tried.
     */
    public static final class LoadRequest {
        public Context context;
        public String[] adUnitIds;
        public AdRequest request;
        public int orientation;
        public AppOpenAd.AppOpenAdLoadCallback callback;
        public int index = 0;
    }
}
