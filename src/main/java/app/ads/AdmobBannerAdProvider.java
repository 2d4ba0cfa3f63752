/*
 * Decides whether a banner may be shown and, if so, queues an AdTask on the container that creates
 * and loads the AdMob banner. The caller's BannerListener receives the result through
 * BannerAdListener, which hands over a BannerAdHandle for controlling the view's lifecycle.
 */
package app.ads;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.velvotra.core.AdEventDispatcher;
import com.velvotra.core.AdManager;
import com.velvotra.core.AdType;
import com.velvotra.director.AdsEligibilityChecker;
import com.google.android.gms.ads.AdView;
import com.welvelix.photoeditor.application.MainApplication;

import app.ads2.AdsConfig;
import app.core.Logger2;

/**
 * Admob
 */
public final class AdmobBannerAdProvider implements AdManager.BannerAdProvider {

    public static final Logger2 LOG = new Logger2("AdmobBannerAdProvider");

    public final Context context;

    public final AdEventDispatcher eventListener;
    public final AdManager adManager;

    public AdmobBannerAdProvider(MainApplication application, AdEventDispatcher eventListener) {
        this.context = application.getApplicationContext();
        this.eventListener = eventListener;
        this.adManager = AdManager.getInstance();
    }

    /**
     * Missing config, an empty unit id or an ineligible scene each call onAdFailedToShow
     * synchronously before returning. Unlike the app open provider, the banner id is used as a
     * single id and is not parsed as a JSON array.
     */
    @Override
    public void showBanner(Activity activity, ViewGroup adContainer, String scene, @NonNull AdManager.BannerListener callback) {
        AdsConfig config = this.adManager.config;
        if (config == null) {
            callback.onAdFailedToShow();
            return;
        }

        String bannerAdUnitId = config.bannerAdUnitId;
        if (TextUtils.isEmpty(bannerAdUnitId)) {
            LOG.debug("BannerAdUnitId is empty, do not load");
            callback.onAdFailedToShow();
            return;
        }

        if (!((AdsEligibilityChecker) this.adManager.eligibilityChecker).shouldShowAd(AdType.Banner, scene)) {
            LOG.debug("Skip showAd, should not show");
            callback.onAdFailedToShow();
            return;
        }

        // Queued with post, so the AdView is built on the UI thread after this call returns, and
        // that is when the container's width is read for the adaptive size.
        adContainer.post(new AdTask(this, bannerAdUnitId, adContainer, scene, callback));
    }

    /**
     * Created and passed to the caller on each impression. The provider keeps no reference, so
     * pausing, resuming and destroying the view is up to whoever holds the handle.
     */
    public static final class BannerAdHandle implements AdManager.Banner {

        public final AdView adView;
        public final String scene;

        public BannerAdHandle(AdView adView, String scene) {
            this.adView = adView;
            this.scene = scene;
        }

        @Override
        public void pause() {
            LOG.debug("==> pause, scene: " + this.scene);
            this.adView.pause();
        }

        @Override
        public void resume() {
            LOG.debug("==> resume, scene: " + this.scene);
            this.adView.resume();
        }

        @Override
        public void destroy() {
            LOG.debug("==> destroy, scene: " + this.scene);
            this.adView.destroy();
        }
    }

}
