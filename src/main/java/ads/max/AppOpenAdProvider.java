/*
 * Serves app-open ads from a MAX loader and an AdMob loader behind the app's AdManager provider
 * interface. doLoadAd picks one loader from the config and loads into it, first returning if there
 * is no config, an ad is already held, a load is in flight, the unit id is empty, the app is in
 * the background or ads are disabled; failed loads are retried through AdRetryHelper. showAd
 * checks eligibility, uses whichever loader is ready with AdMob checked first, and wraps the
 * caller's listener in AppOpenShowCallback, which starts the next load after the ad closes or
 * fails. The isLoading flag keeps loads from overlapping and is cleared by the load listener.
 */
package ads.max;

import android.content.Context;
import android.content.res.Configuration;
import android.os.SystemClock;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.velvotra.core.AdManager;
import com.velvotra.core.AdType;
import com.velvotra.core.AdsAppStateController;
import com.velvotra.core.AdEventDispatcher;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAppOpenAd;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.welvelix.photoeditor.application.MainApplication;

import org.json.JSONArray;
import org.json.JSONException;

import app.ads2.ActivityHolder;
import app.ads2.AdRetryHelper;
import app.ads2.AdsConfig;
import app.ads3.AppOpenAdCallback;
import app.ads3.AppOpenBaseActivity;
import app.ads.MultiListener;
import app.core.Logger2;

public final class AppOpenAdProvider implements AdManager.AppOpenAdProvider {

    public static final Logger2 LOG = new Logger2("MaxAppOpenAdProvider");

    public final Context context;
    public final AdManager adDirector;
    public final AdEventDispatcher adEventDispatcher;
    @NonNull
    public final AdRetryHelper retryPolicy;

    public final MaxAppOpenAdLoader maxLoader;
    public final AdmobAppOpenAdLoader admobLoader;

    /**
     * Set just before loadAd2 and cleared in both branches of its listener; while it is true,
     * doLoadAd returns early.
     */
    public boolean isLoading = false;

    public AppOpenAdProvider(MainApplication application, AdEventDispatcher adEventDispatcher) {
        context = application.getApplicationContext();
        this.adEventDispatcher = adEventDispatcher;
        adDirector = AdManager.getInstance();
        retryPolicy = new AdRetryHelper();

        maxLoader = new MaxAppOpenAdLoader();
        // The AdMob loader keeps the application context so it can read the current orientation.
        admobLoader = new AdmobAppOpenAdLoader(application);
    }

    @Override
    public boolean isAdReady() {
        // True if either loader holds a usable ad, whichever loader the next load would pick, so
        // loading is skipped and show can go ahead.
        return admobLoader.isReady() || maxLoader.isReady();
    }

    @Override
    public void pauseLoadAd() {
        LOG.debug("==> pauseLoadAd");
        // Only resets retry state; isLoading and any load already started are left alone.
        retryPolicy.reset();
    }

    @Override
    public void resumeLoadAd() {
        LOG.debug("==> resumeLoadAd");
        // Avoids a reload when either loader already holds a fresh ad.
        if (!isAdReady()) {
            loadAd();
        }
    }

    @Override
    public void showAd(@NonNull AppOpenBaseActivity activity, @NonNull String scene,
                       @Nullable AdManager.AdShowListener listener) {
        LOG.debug("==> showAd, activity: " + activity + ", scene: " + scene);
        AdType adType = AdType.AppOpen;
        // Eligibility is checked first, so an ineligible scene fails at once and the held ad stays
        // available.
        if (!adDirector.eligibilityChecker.shouldShowAd(adType, scene)) {
            LOG.debug("Skip showAd, should not show");
            if (listener != null) {
                listener.onAdFailedToShow();
            }
            return;
        }

        // Admob is preferred when both loaders hold a ready ad
        AppOpenLoader currentLoader = null;
        // When both loaders are ready, the MAX ad stays held for a later show.
        if (admobLoader.isReady()) {
            LOG.debug("Show with Admob");
            currentLoader = admobLoader;
            admobLoader.loadCallback = new ManagedCallback(0, this, scene);
        } else if (maxLoader.isReady()) {
            LOG.debug("Show with Max");
            currentLoader = maxLoader;
            maxLoader.loadCallback = new FilterAdjustCallback(0, this, scene);
        }

        if (currentLoader == null) {
            LOG.error("AppOpen Ad is not ready, fail to show", null);
            if (listener != null) {
                listener.onAdFailedToShow();
            }
            return;
        }

        // The wrapper, not the caller's listener, goes to the loader, so the reload and the event
        // dispatch still happen when listener is null.
        currentLoader.showAd(activity, scene, new AppOpenShowCallback(this, scene, listener));
    }

    /**
     * Used for first loads and for retries; unlike loadAd it keeps the retry count, so scheduled
     * retries accumulate.
     */
    public void doLoadAd() {
        LOG.debug("==> doLoadAd, retriedTimes: " + retryPolicy.retryCount);
        AdsConfig config = adDirector.config;
        // Without a config there are no unit ids to load; this return schedules no retry.
        if (config == null) {
            return;
        }

        if (isAdReady()) {
            LOG.debug("Skip loading, already loaded");
            return;
        }

        if (isLoading) {
            LOG.debug("Skip loading, already loading");
            return;
        }

        // MAX is used only when mediation is initialized, a MAX unit id is set and the config does
        // not force the AdMob fallback. For example, with mediation ready, an id set and the
        // fallback flag false, MAX is picked; if any one of these fails, AdMob loads from
        // appOpenAdUnitIdAdmobFallback, which loadAd2 parses as a JSON array of ids.
        boolean useMax = adDirector.mediationInitialized
                && !TextUtils.isEmpty(config.appOpenAdUnitId)
                && !config.appOpenAdmobAlwaysFallback;
        AppOpenLoader loader;
        String adUnitId;
        if (useMax) {
            LOG.debug("Load with Max");
            loader = maxLoader;
            adUnitId = adDirector.config.appOpenAdUnitId;
        } else {
            LOG.debug("Load with Admob");
            loader = admobLoader;
            adUnitId = adDirector.config.appOpenAdUnitIdAdmobFallback;
        }

        // Checked after the loader is picked because the AdMob fallback id can be empty even when
        // the MAX id is not.
        if (TextUtils.isEmpty(adUnitId)) {
            LOG.debug("AppOpenAdUnitId is empty, do not load");
            return;
        }

        // This return and the ones before it schedule no retry, so a later resumeLoadAd or loadAd
        // call has to restart loading.
        if (!AdsAppStateController.isForeground()) {
            LOG.debug("Skip loading, not foreground");
            return;
        }

        AdType adType = AdType.Interstitial;
        if (!adDirector.eligibilityChecker.isAdsEnabled()) {
            LOG.debug("Skip loading, should not load");
            return;
        }

        // Set before calling loadAd2 because a loader may call the listener synchronously, as both
        // do when already ready; setting it afterwards would leave it true with no load running.
        isLoading = true;
        loader.loadAd2(adUnitId, new AppOpenLoadListener() {
            @Override
            public void onLoadSucceeded() {
                LOG.debug("==> onAdLoaded");
                // Success clears the retry state so the next failure starts counting from zero.
                retryPolicy.reset();
                isLoading = false;
            }

            @Override
            public void onLoadFailed() {
                LOG.error("==> onAdLoadFailed, retried: " + retryPolicy.retryCount, null);
                isLoading = false;

                // The retry calls doLoadAd, not loadAd, so the count kept by retryPolicy carries
                // over between attempts.
                retryPolicy.scheduleRetry(AppOpenAdProvider.this::doLoadAd);
            }
        });
    }

    @Override
    public void loadAd() {
        // Resets retries first, so an outside request starts a fresh retry sequence.
        retryPolicy.reset();
        doLoadAd();
    }

    /**
     * Common shape of both loaders; loadAd2 takes a MAX unit id or, for AdMob, a JSON array string
     * of unit ids.
     */
    public interface AppOpenLoader {
        void showAd(@NonNull AppOpenBaseActivity activity, @NonNull String scene,
                    AppOpenShowCallback listener);

        void loadAd2(String adUnitId, @NonNull AppOpenLoadListener listener);
    }

    /**
     * Reports a loadAd2 outcome back to doLoadAd, which uses it to clear isLoading and then resets
     * retries or schedules one.
     */
    public interface AppOpenLoadListener {
        void onLoadSucceeded();

        void onLoadFailed();
    }

    /**
     * Holds at most one AdMob app-open ad, with its load time and the device orientation it was
     * loaded under.
     */
    public static final class AdmobAppOpenAdLoader implements AppOpenLoader {

        public static final Logger2 LOG = new Logger2("AdmobAppOpenAdLoader");

        public final Context context;
        /**
         * elapsedRealtime in milliseconds at the last successful load, set by
         * AdmobLoadResultCallback.
         */
        public long loadTimestamp = 0;
        public com.google.android.gms.ads.appopen.AppOpenAd appOpenAd;
        public AdmobLoadCallback loadCallback;
        /**
         * Starts as ORIENTATION_UNDEFINED, so no ad counts as ready until a load records the real
         * orientation.
         */
        public int orientation = Configuration.ORIENTATION_UNDEFINED;

        public AdmobAppOpenAdLoader(MainApplication application) {
            context = application.getApplicationContext();
        }

        // A loaded ad stays usable for four hours and only in the orientation it was loaded for
        public boolean isReady() {
            // 4 * 3600 * 1000 is 14,400,000 ms, which fits in an int; rotating back to the
            // orientation of the load makes the ad ready again if it is still within that window.
            return appOpenAd != null
                    && (SystemClock.elapsedRealtime() - loadTimestamp < (4 * 3600 * 1000))
                    && orientation == context.getResources().getConfiguration().orientation;
        }

        /**
         * Mutable state shared by one load's waterfall: AdmobLineItemLoadCallback advances index
         * on each failure, and callback receives the final result.
         */
        public static final class AdmobLoadRequest {
            public Context context;
            public String[] adUnitIds;
            public int index = 0;
            public AdRequest adRequest;
            public int orientation;
            public com.google.android.gms.ads.appopen.AppOpenAd.AppOpenAdLoadCallback callback;
        }

        public interface AdmobLoadCallback {
        }

        @Override
        public void showAd(@NonNull AppOpenBaseActivity activity, @NonNull String scene,
                           @Nullable AppOpenShowCallback listener) {
            LOG.debug("==> showAd, activity: " + activity + ", scene: " + scene);
            if (!isReady()) {
                LOG.error("AppOpen Ad is not ready, fail to show", null);
                listener.onAdFailedToShow();
                return;
            }

            if (appOpenAd == null) {
                LOG.error("mAppOpenAd is null, should not be here", null);
                listener.onAdFailedToShow();
                return;
            }

            // Held in a local so the callbacks and show act on the same ad even after the field is
            // cleared during show.
            com.google.android.gms.ads.appopen.AppOpenAd ad = appOpenAd;
            ad.setFullScreenContentCallback(new AdmobFullScreenCallback(this, listener, ad));
            ad.setOnPaidEventListener(new ManagedCallback(1, this, ad));
            ad.show(activity);
        }

        @Override
        public void loadAd2(String adUnitIdJson, @NonNull AppOpenLoadListener listener) {
            LOG.debug("==> loadAd");

            // Reports success without reloading when a fresh ad for the current orientation is
            // held.
            if (isReady()) {
                LOG.debug("Skip loading, already loaded");
                listener.onLoadSucceeded();
                return;
            }

            String[] adUnitIds;
            try {
                // The config value is a JSON array of strings such as ["id-a","id-b"], tried in
                // order; a string that is not an array throws JSONException and is handled like an
                // empty list.
                JSONArray jsonArray = new JSONArray(adUnitIdJson);
                adUnitIds = new String[jsonArray.length()];
                for (int i = 0; i < adUnitIds.length; i++) {
                    adUnitIds[i] = jsonArray.getString(i);
                }
            } catch (JSONException e) {
                LOG.error(null, e);
                adUnitIds = null;
            }

            // An empty array or a parse failure reports failure, which leads the provider to
            // schedule a retry.
            if (adUnitIds == null || adUnitIds.length <= 0) {
                LOG.debug("Unexpected AppOpenAdUnitId format, do not load, appOpenAdUnitId: " + adUnitIdJson);
                listener.onLoadFailed();
                return;
            }

            Context ctx = context;
            int currentOrientation = ctx.getResources().getConfiguration().orientation;
            // A held ad from another orientation is dropped before the new load starts.
            if (currentOrientation != orientation) {
                appOpenAd = null;
            }
            orientation = currentOrientation;
            // Any orientation other than portrait, including undefined, is requested as landscape.
            int adOrientation = currentOrientation == Configuration.ORIENTATION_PORTRAIT ?
                    Configuration.ORIENTATION_PORTRAIT : Configuration.ORIENTATION_LANDSCAPE;

            com.google.android.gms.ads.appopen.AppOpenAd.AppOpenAdLoadCallback admobListener
                    = new AdmobLoadResultCallback(this, listener);
            AdRequest adRequest = new AdRequest.Builder().build();

            AdmobLoadRequest firstRequest = new AdmobLoadRequest();
            firstRequest.context = ctx;
            firstRequest.adUnitIds = adUnitIds;
            firstRequest.adRequest = adRequest;
            firstRequest.orientation = adOrientation;
            firstRequest.callback = admobListener;
            // Starts the waterfall at index 0; AdmobLineItemLoadCallback moves on to later ids
            // after a failure and passes the result to AdmobLoadResultCallback.
            com.google.android.gms.ads.appopen.AppOpenAd.load(ctx, adUnitIds[0], adRequest,
                    adOrientation, new AdmobLineItemLoadCallback(firstRequest));
        }
    }

    /**
     * Holds one MAX app-open ad, created fresh for each load.
     */
    public static final class MaxAppOpenAdLoader implements AppOpenLoader {
        public static final Logger2 LOG = new Logger2("MaxAppOpenAdLoader");

        public long loadTimestamp = 0;
        public MaxAppOpenAd maxAppOpenAd;
        public MaxLoadCallback loadCallback;

        // A loaded ad stays usable for four hours
        public boolean isReady() {
            // The SDK's own isReady is needed too, because the object exists from the moment
            // loading starts, before any ad has arrived.
            return maxAppOpenAd != null
                    && maxAppOpenAd.isReady()
                    && (SystemClock.elapsedRealtime() - loadTimestamp < (4 * 3600 * 1000));
        }

        @Override
        public void showAd(@NonNull AppOpenBaseActivity activity, @NonNull String scene,
                           @NonNull AppOpenShowCallback listener) {
            LOG.debug("==> showAd, activity: " + activity + ", scene: " + scene);
            if (!isReady()) {
                LOG.error("AppOpen Ad is not ready, fail to show", null);
                listener.onAdFailedToShow();
                return;
            }

            MaxAppOpenAd ad = maxAppOpenAd;
            if (ad == null) {
                LOG.error("mMaxAppOpenAd is null, should not be here", null);
                listener.onAdFailedToShow();
                return;
            }

            // Replaces the load listener set in loadAd2, so show events go to
            // MaxShowResultCallback.
            ad.setListener(new MaxShowResultCallback(this, scene, listener));
            ad.setLocalExtraParameter("scene", scene);
            ad.setRevenueListener(new MultiListener(this, 3));
            ad.showAd();
        }

        @Override
        public void loadAd2(String adUnitId, @NonNull AppOpenLoadListener listener) {
            if (isReady()) {
                LOG.debug("Skip loading, already loaded");
                listener.onLoadSucceeded();
                return;
            }

            // Each load creates a new object bound to the activity currently held by
            // ActivityHolder, replacing the previous one.
            maxAppOpenAd = new MaxAppOpenAd(adUnitId, ActivityHolder.getInstance().activity);
            maxAppOpenAd.setListener(new MaxLoadResultCallback(this, listener));
            MaxAppOpenAd ad = maxAppOpenAd;
            ad.loadAd();
        }

        public interface MaxLoadCallback {
        }
    }

    /**
     * Supplies empty final show-event methods, so a subclass implements only the load events of
     * MaxAdListener.
     */
    public static abstract class MaxShowAdapter implements MaxAdListener {
        @Override
        public final void onAdClicked(MaxAd maxAd) {
        }

        @Override
        public final void onAdDisplayed(MaxAd maxAd) {
        }

        @Override
        public final void onAdHidden(MaxAd maxAd) {
        }

        @Override
        public final void onAdDisplayFailed(MaxAd maxAd, MaxError maxError) {
        }
    }

    /**
     * Supplies empty final load-event methods, so a subclass implements only the show events of
     * MaxAdListener.
     */
    public static abstract class MaxLoadAdapter implements MaxAdListener {
        @Override
        public final void onAdLoaded(MaxAd maxAd) {
        }

        @Override
        public final void onAdLoadFailed(String adUnitId, MaxError maxError) {
        }
    }
}
