/*
 * Reports the outcome of one banner load to the caller's BannerListener. A load failure becomes
 * onAdFailedToShow, while success is signalled on impression rather than on load.
 */
package app.ads;

import androidx.annotation.NonNull;

import com.velvotra.core.AdManager;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;

public final class BannerAdListener extends AdListener {
    public final AdmobBannerAdProvider provider;
    public final String scene;
    public final AdManager.BannerListener callback;
    public final AdView adView;

    public BannerAdListener(AdmobBannerAdProvider bannerAdProvider, String scene, AdManager.BannerListener bannerLoadCallback, AdView adView) {
        this.provider = bannerAdProvider;
        this.scene = scene;
        this.callback = bannerLoadCallback;
        this.adView = adView;
    }

    @Override
    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
        AdmobBannerAdProvider.LOG.error("==> onAdFailedToLoad, errorCode: " + loadAdError.getCode() + ", msg: " + loadAdError.getMessage() + ", scene: " + this.scene, null);
        this.callback.onAdFailedToShow();
    }

    @Override
    public void onAdImpression() {
        AdmobBannerAdProvider.LOG.debug("==> onAdImpression, scene: " + this.scene);
        // A new handle is made on every impression, so a banner with several impressions calls
        // onAdLoaded several times. Each call comes just before the onBannerAdShowed dispatch.
        AdmobBannerAdProvider.BannerAdHandle bannerAdHandle = new AdmobBannerAdProvider.BannerAdHandle(this.adView, this.scene);
        this.callback.onAdLoaded(bannerAdHandle);
        this.provider.eventListener.dispatch(adsListener -> adsListener.onBannerAdShowed());
    }
}
