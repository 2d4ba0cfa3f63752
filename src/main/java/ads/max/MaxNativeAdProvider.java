/*
 * Loads native ads through MaxNativeAdLoader, rendering each into a template view built from
 * max_native_ad_place_holder with the ids that MaxNativeAdPresenter later restyles. doLoadAd runs
 * the same guard chain as the other providers before creating a new loader. The load callback
 * either gives the ad straight to a popped MaxNativeAdPresenter or keeps it together with its
 * loader and view. nativeAd, nativeAdLoader, nativeAdView and loading are shared between
 * bindPresenter, doLoadAd and the SDK callbacks. Each handover nulls the three ad fields before
 * calling doLoadAd.
 */
package ads.max;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.velvotra.core.ActivityStack;
import com.velvotra.core.AdManager;
import com.velvotra.core.AdsAppStateController;
import com.velvotra.director.AdsEligibilityChecker;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;
import com.applovin.mediation.nativeAds.MaxNativeAdListener;
import com.applovin.mediation.nativeAds.MaxNativeAdLoader;
import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.applovin.mediation.nativeAds.MaxNativeAdViewBinder;
import com.welvelix.photoeditor.application.MainApplication;

import java.util.Stack;

import app.ads.TaggedListener;
import app.ads2.ActivityHolder;
import app.ads2.AdRetryHelper;
import app.ads2.AdsConfig;
import adsupport.FilterResultCallback;
import app.core.Logger2;

/**
 * Keeps at most one loaded native ad and hands it to a presenter. That is either one waiting on
 * pending presenter stack (ActivityStack.activities) when the load completes, or one passed to bindPresenter later. The next load starts
 * after each handover.
 */
public final class MaxNativeAdProvider implements AdManager.NativeAdProvider {
    public static final Logger2 logger = new Logger2("MaxNativeAdProvider");

    public final AdManager adManager;
    /**
     * The application context, used to build each template view; the loader itself gets the held
     * activity.
     */
    public final Context context;

    @NonNull
    public final AdRetryHelper retryHandler;

    /**
     * Blocks overlapping loads. It is cleared in both load callbacks before any follow-up
     * doLoadAd.
     */
    public boolean loading = false;

    /**
     * These three fields form one held ad: bindPresenter serves it only when all are set, and each
     * handover clears all three.
     */
    public MaxAd nativeAd;
    public MaxNativeAdLoader nativeAdLoader;
    public MaxNativeAdView nativeAdView;

    public MaxNativeAdProvider(MainApplication application) {
        this.context = application.getApplicationContext();
        this.adManager = AdManager.getInstance();
        this.retryHandler = new AdRetryHelper();
    }

    @Override
    public final boolean isAdReady() {
        // Ready as soon as nativeAd is set, even inside the load callback before nativeAdView is
        // stored. For that reason bindPresenter checks all three fields itself.
        return nativeAd != null;
    }

    @Override
    public final void pauseLoadAd() {
        logger.debug("==> pauseLoadAd");
        retryHandler.reset();
    }

    @Override
    public final void resumeLoadAd() {
        logger.debug("==> resumeLoadAd");
        // A load in flight leaves nativeAd null, so a call made while loading reaches doLoadAd,
        // where the loading guard stops it.
        if (nativeAd == null) {
            loadAd();
        }
    }

    @Override
    public final void bindPresenter(AdManager.NativeAdPresenter<?, ?, ?> other) {
        // Without a complete held ad, the presenter is left untouched.
        if (nativeAd == null
                || nativeAdLoader == null
                || nativeAdView == null) {
            return;
        }

        // A presenter of another type is not served, and the held ad stays for a later call.
        if (!(other instanceof MaxNativeAdPresenter)) {
            return;
        }

        MaxNativeAdPresenter ma = (MaxNativeAdPresenter) other;

        // Ownership moves to the presenter before its listener's onNativeAdLoaded runs; the
        // presenter's destroy later releases the loader with this ad.
        ma.ad = nativeAd;
        ma.loader = nativeAdLoader;
        ma.renderer = nativeAdView;
        ma.nativeAdListener.onNativeAdLoaded();

        // Clearing these fields before doLoadAd is required, or isAdReady would still be true and
        // the next load would be skipped.
        nativeAd = null;
        nativeAdLoader = null;
        nativeAdView = null;
        doLoadAd();
    }

    public final void doLoadAd() {
        logger.debug("==> doLoadAd, retriedTimes: " + retryHandler.retryCount);

        AdsConfig adsConfig = adManager.config;
        if (adsConfig == null) {
            return;
        }

        String adUnitId = adsConfig.nativeAdUnitId;
        if (TextUtils.isEmpty(adUnitId)) {
            logger.debug("NativeAdUnitId is empty, do not load");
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

        // loading goes true before any SDK call, so repeated doLoadAd calls return at the
        // in-flight guard.
        loading = true;
        // A fresh loader is created for each load, replacing the reference held in the field.
        nativeAdLoader = new MaxNativeAdLoader(adUnitId, activity);
        nativeAdLoader.setNativeAdListener(new MaxNativeAdListener() {
            @Override
            public void onNativeAdLoaded(MaxNativeAdView maxNativeAdView, MaxAd maxAd) {
                logger.debug("==> onNativeAdLoaded");
                nativeAd = maxAd;
                retryHandler.reset();
                // loading is cleared here, before the handover branch, so the doLoadAd that the
                // handover triggers is not stopped by the in-flight guard.
                loading = false;

                // Hand the ad to a waiting presenter, if any
                Stack<AdManager.NativeAdPresenter<?, ?, ?>> requesters = ActivityStack.getInstance().activities;
                AdManager.NativeAdPresenter nativeAdRequester;
                // The stack is last in, first out, so the most recently queued requester gets the
                // ad. A requester of another type is still popped and not served, and the ad stays
                // here for bindPresenter.
                if (requesters.isEmpty()) {
                    nativeAdRequester = null;
                } else {
                    nativeAdRequester = requesters.pop();
                }
                if (nativeAdRequester instanceof MaxNativeAdPresenter) {
                    MaxNativeAdPresenter ma = (MaxNativeAdPresenter) nativeAdRequester;

                    // The same handover as in bindPresenter, but renderer takes the view from this
                    // callback directly, because nativeAdView has not been set.
                    ma.ad = maxAd;
                    ma.loader = nativeAdLoader;
                    ma.renderer = maxNativeAdView;
                    ma.nativeAdListener.onNativeAdLoaded();

                    nativeAd = null;
                    nativeAdLoader = null;
                    nativeAdView = null;
                    doLoadAd();
                } else {
                    // Storing the view completes the held ad, so a later bindPresenter call can
                    // serve it.
                    nativeAdView = maxNativeAdView;
                }
            }

            @Override
            public void onNativeAdLoadFailed(String s, MaxError maxError) {
                logger.debug("==> onNativeFail, code: " + maxError.getCode() + ", msg: " + maxError.getMessage());
                // Drops any stale ad and clears loading before the retry is handed to
                // retryHandler.
                nativeAd = null;
                loading = false;
                retryHandler.scheduleRetry(new TaggedListener(MaxNativeAdProvider.this, 4));
            }

            @Override
            public void onNativeAdClicked(MaxAd maxAd) {
            }
        });

        // These ids lay out the template parts that MaxNativeAdPresenter reads back through the
        // SDK view getters when it restyles them.
        MaxNativeAdViewBinder binder = new MaxNativeAdViewBinder.Builder(R.layout.max_native_ad_place_holder)
                .setTitleTextViewId(R.id.tv_title)
                .setBodyTextViewId(R.id.tv_body)
                .setAdvertiserTextViewId(R.id.tv_subtitle)
                .setIconImageViewId(R.id.iv_icon)
                .setMediaContentViewGroupId(R.id.v_mediaViewContainer)
                .setOptionsContentViewGroupId(R.id.v_options)
                .setCallToActionButtonId(R.id.btn_cta)
                .build();
        // The template view uses the application context, not the activity the loader was given.
        nativeAdLoader.loadAd(new MaxNativeAdView(binder, context));
    }

    @Override
    public final void loadAd() {
        // Resets retry state so a requested load starts fresh, then runs the guarded load.
        retryHandler.reset();
        doLoadAd();
    }
}
