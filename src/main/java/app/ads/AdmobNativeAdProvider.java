/*
 * Loads AdMob native ads one at a time and hands each finished ad to an AdmobNativeAdPresenter.
 * loadAd resets the retry helper and calls doLoadAd, which passes a chain of guards before
 * building an AdLoader from the held activity and the configured unit id. The loading flag stops
 * overlapping requests. On failure LoadListener clears that flag and schedules a retry whose
 * callback, MultiListener kind 0, calls doLoadAd again without the reset. bindPresenter gives the
 * stored ad to the presenter and starts the next load.
 */
package app.ads;

import android.app.Activity;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import app.ads2.ActivityHolder;
import app.ads2.AdRetryHelper;
import app.ads2.AdsConfig;
import app.core.Logger2;

import com.velvotra.core.AdManager;
import com.velvotra.core.AdType;
import com.velvotra.core.AdsAppStateController;
import com.velvotra.director.AdsEligibilityChecker;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;

public final class AdmobNativeAdProvider implements AdManager.NativeAdProvider {

    public static final Logger2 LOG = new Logger2("AdmobNativeAdProvider");
    public final AdManager adManager;
    public NativeAd nativeAd;
    public boolean loading = false;

    @NonNull
    public final AdRetryHelper retryController;

    public AdmobNativeAdProvider() {
        adManager = AdManager.getInstance();
        retryController = new AdRetryHelper();
    }

    @Override
    public boolean isAdReady() {
        return nativeAd != null;
    }

    @Override
    public void pauseLoadAd() {
        // Only resets the retry helper; the loading flag and any request in flight are left alone.
        LOG.debug("==> pauseLoadAd");
        this.retryController.reset();
    }

    /**
     * Resume loads.
     */
    @Override
    public void resumeLoadAd() {
        LOG.debug("==> resumeLoadAd");
        // Skipped when an ad is held; a request in flight is caught by the loading guard.
        if (nativeAd == null) {
            loadAd();
        }
    }

    /**
     * Bind the loaded ad to the presenter
     */
    @Override
    public void bindPresenter(AdManager.NativeAdPresenter<?, ?, ?> adPresenter) {
        NativeAd nativeAd = this.nativeAd;
        // With nothing loaded the presenter is not told; a presenter of another class is ignored
        // and the stored ad is kept.
        if (nativeAd == null) {
            return;
        }
        if (adPresenter instanceof AdmobNativeAdPresenter) {
            AdmobNativeAdPresenter nativeAdPresenter = (AdmobNativeAdPresenter) adPresenter;
            nativeAdPresenter.ad = nativeAd;
            nativeAdPresenter.loader = null;
            nativeAdPresenter.renderer = null;

            // The presenter hears of the load after its ad field is set, so a show started from
            // this callback finds isAdReady true.
            nativeAdPresenter.nativeAdListener.onNativeAdLoaded();

            // Once presented, the ad belongs to the presenter, so load another one
            this.nativeAd = null;
            // doLoadAd, not loadAd, so the retry helper is not reset.
            doLoadAd();
        }
    }

    @Override
    public void loadAd() {
        this.retryController.reset();
        doLoadAd();
    }

    public void doLoadAd() {
        LOG.debug("==> doLoadAd, retriedTimes: " + this.retryController.retryCount);
        AdsConfig adsConfig = adManager.config;
        // This and every guard below return without scheduling a retry, so a skipped load waits
        // for a later call.
        if (adsConfig == null) {
            return;
        }

        String adUnitId = adsConfig.nativeAdUnitId;
        if (TextUtils.isEmpty(adUnitId)) {
            LOG.debug("NativeAdUnitId is empty, do not load");
            return;
        }

        if (isAdReady()) {
            LOG.debug("Skip loading, already loaded");
            return;
        }

        if (loading) {
            LOG.debug("Skip loading, already loading");
            return;
        }

        if (!AdsAppStateController.isForeground()) {
            LOG.debug("Skip loading, not foreground");
            return;
        }

        AdType type = AdType.Interstitial;
        if (!((AdsEligibilityChecker) adManager.eligibilityChecker).isAdsEnabled()) {
            LOG.debug("Skip loading, should not load");
            return;
        }

        Activity activity = ActivityHolder.getInstance().activity;
        if (activity == null) {
            LOG.debug("HeldActivity is empty, do not load");
            return;
        }

        // Set before the request so that another call in the meantime stops at the loading guard.
        loading = true;

        AdLoader adLoader = new AdLoader.Builder(activity, adUnitId)
                .forNativeAd(new androidx.core.view.inputmethod.SharedCallback(this,2))
                .withAdListener(new LoadListener()).withNativeAdOptions(new NativeAdOptions.Builder()
                        .build())
                .build();

        adLoader.loadAd(new AdRequest.Builder().build());
    }

    final class LoadListener extends AdListener {
        final AdmobNativeAdProvider outer = AdmobNativeAdProvider.this;

        @Override
        public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
            LOG.error("==> onAdFailedToLoad, errorCode: " + loadAdError.getCode() + ", msg: " + loadAdError.getMessage(), null);
            // loading is cleared before the retry is scheduled so the retried doLoadAd can pass
            // its guard.
            nativeAd = null;
            loading = false;
            retryController.scheduleRetry(new MultiListener(this, 0));
        }
    }
}
