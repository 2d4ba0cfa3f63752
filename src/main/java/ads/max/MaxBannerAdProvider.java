/*
 * Entry point for showing a MAX banner. showBanner checks, in order, that the ad configuration
 * exists, that it has a non-empty banner unit id, and that the eligibility checker allows a banner
 * for the scene; each failed check calls onAdFailedToShow once and returns. When all checks pass,
 * the actual loading is posted to the container so it runs later on the UI thread. BannerLifecycle
 * is the handle given to the caller on display for pausing, resuming and destroying the view.
 */
package ads.max;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import app.ads2.AdsConfig;
import adsupport.FilterResultCallback;
import app.core.Logger2;
import com.velvotra.core.AdEventDispatcher;
import com.velvotra.core.AdManager;
import com.velvotra.core.AdType;
import com.velvotra.director.AdsEligibilityChecker;
import com.applovin.mediation.ads.MaxAdView;
import com.welvelix.photoeditor.application.MainApplication;

public final class MaxBannerAdProvider implements AdManager.BannerAdProvider {

    /**
     * Shared by BannerAdListener and BannerLifecycle for their debug logs.
     */
    public static final Logger2 LOG_TAG = new Logger2("MaxBannerAdProvider");

    public final Context context;
    /**
     * Dispatcher passed on to the listener and the ILRD reporter; its listeners receive the
     * revenue reports.
     */
    public final AdEventDispatcher config;
    public final AdManager adManager;

    public MaxBannerAdProvider(MainApplication app, AdEventDispatcher adListenerHub) {
        this.context = app.getApplicationContext();
        this.config = adListenerHub;
        this.adManager = AdManager.getInstance();
    }

    @Override
    public void showBanner(Activity activity, ViewGroup container, String scene,
                           @NonNull AdManager.BannerListener loadCallback) {
        AdsConfig adsConfig = this.adManager.config;
        if (adsConfig == null) {
            // 配置没准备好

            loadCallback.onAdFailedToShow();
            return;
        }

        String adUnitId = adsConfig.bannerAdUnitId;
        if (TextUtils.isEmpty(adUnitId)) {
            // 未配 bannerAdUnitId

            LOG_TAG.debug("BannerAdUnitId is empty, do not load");
            loadCallback.onAdFailedToShow();
            return;
        }

        FilterResultCallback checker = this.adManager.eligibilityChecker;
        // The checker must be an AdsEligibilityChecker, since any other implementation fails this
        // cast.
        if (!((AdsEligibilityChecker) checker).shouldShowAd(AdType.Banner, scene)) {
            // 不应该加载广告

            LOG_TAG.debug("Skip showAd, should not show");
            loadCallback.onAdFailedToShow();
            return;
        }

        container.post(new BannerAdLoader(this, adUnitId, scene, loadCallback, activity, container));
    }

    public static final class BannerLifecycle implements AdManager.Banner {

        public final MaxAdView adView;
        public final String scene;

        public BannerLifecycle(MaxAdView adView, String scene) {
            this.adView = adView;
            this.scene = scene;
        }

        @Override
        public void resume() {
            LOG_TAG.debug("==> resume, scene: " + this.scene);
            this.adView.startAutoRefresh();
        }

        @Override
        public void destroy() {
            LOG_TAG.debug("==> destroy, scene: " + this.scene);
            this.adView.destroy();
        }

        @Override
        public void pause() {
            LOG_TAG.debug("==> pause, scene: " + this.scene);
            // This extra is set before refresh is stopped; resume restarts refresh without
            // clearing it.
            this.adView.setExtraParameter("allow_pause_auto_refresh_immediately", "true");
            this.adView.stopAutoRefresh();
        }
    }
}
