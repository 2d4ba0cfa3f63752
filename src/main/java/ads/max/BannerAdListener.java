/*
 * Relays MAX banner view callbacks for a single showBanner request to the caller's BannerListener.
 * Load failures and display failures both end in onAdFailedToShow. Success is reported only on
 * display, not on load: the caller gets a BannerLifecycle wrapping the same view, and a
 * PurchaseTokenHandler is dispatched for the scene. Click, hidden and loaded events are only
 * logged, and expand and collapse do nothing.
 */
package ads.max;

import app.ads.PurchaseTokenHandler;
import com.velvotra.core.AdManager;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAdView;

/**
 * 监听方法的回调.
 */
public final class BannerAdListener implements MaxAdViewAdListener {
    public final MaxBannerAdProvider provider;
    public final String scene;
    public final AdManager.BannerListener loadCallback;
    /**
     * The view this listener is attached to; it is wrapped for the caller so later pause, resume
     * and destroy act on it.
     */
    public final MaxAdView adView;

    public BannerAdListener(MaxBannerAdProvider provider, String scene, AdManager.BannerListener loadCallback, MaxAdView adView) {
        this.provider = provider;
        this.scene = scene;
        this.loadCallback = loadCallback;
        this.adView = adView;
    }

    @Override
    public void onAdClicked(MaxAd ad) {
        MaxBannerAdProvider.LOG_TAG.debug("==> onAdClicked, scene: " + this.scene);
    }

    @Override
    public void onAdCollapsed(MaxAd ad) {
    }

    @Override
    public void onAdDisplayFailed(MaxAd ad, MaxError error) {
        MaxBannerAdProvider.LOG_TAG.debug("==> onAdDisplayFailed, errCode: " + error.getCode() + ", errMsg: " + error.getMessage() + ", scene: " + this.scene);
        this.loadCallback.onAdFailedToShow();
    }

    @Override
    public void onAdDisplayed(MaxAd ad) {
        MaxBannerAdProvider.LOG_TAG.debug("==> onAdDisplayed, scene: " + this.scene);
        this.loadCallback.onAdLoaded(new MaxBannerAdProvider.BannerLifecycle(this.adView, this.scene));
        // Runs after the caller has received the banner, once for each display callback the SDK
        // sends.
        this.provider.config.dispatch(new PurchaseTokenHandler(this.scene, 4));
    }

    @Override
    public void onAdExpanded(MaxAd ad) {
    }

    @Override
    public void onAdHidden(MaxAd ad) {
        MaxBannerAdProvider.LOG_TAG.debug("==> onAdHidden, scene: " + this.scene);
    }

    @Override
    public void onAdLoadFailed(String adUnitId, MaxError error) {
        MaxBannerAdProvider.LOG_TAG.debug("==> onAdLoadFailed, errCode: " + error.getCode() + ", errMsg: " + error.getMessage() + ", scene: " + this.scene);
        this.loadCallback.onAdFailedToShow();
    }

    @Override
    public void onAdLoaded(MaxAd ad) {
        MaxBannerAdProvider.LOG_TAG.debug("==> onAdLoaded, scene: " + this.scene);
    }
}
