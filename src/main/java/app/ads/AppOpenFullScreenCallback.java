/*
 * Handles the show lifecycle of one app open ad for the provider that showed it. Each outcome
 * (shown, dismissed, or failed to show) clears the provider's cached ad and notifies the optional
 * caller listener. Dismissal and show failure then start a new load through doLoadAd. Showing and
 * dismissal are also dispatched to the app-wide ad listeners.
 */
package app.ads;

import androidx.annotation.NonNull;

import com.velvotra.core.AdManager;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.appopen.AppOpenAd;


public final class AppOpenFullScreenCallback extends FullScreenContentCallback {
    public final AdmobAppOpenAdProvider provider;
    public final AdManager.AdShowListener showCallback;
    public final String scene;
    public final AppOpenAd appOpenAd;

    public AppOpenFullScreenCallback(AdmobAppOpenAdProvider admobAppOpenAdProvider, AdManager.AdShowListener appOpenAdCallback, String scene, AppOpenAd appOpenAd) {
        this.provider = admobAppOpenAdProvider;
        this.showCallback = appOpenAdCallback;
        this.scene = scene;
        this.appOpenAd = appOpenAd;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        AdmobAppOpenAdProvider admobAppOpenAdProvider = this.provider;
        // Normally already null after onAdShowedFullScreenContent. Clearing it again ensures the
        // doLoadAd below finds no ready ad and starts loading.
        admobAppOpenAdProvider.appOpenAd = null;
        AdManager.AdShowListener showCallback = this.showCallback;
        if (showCallback != null) {
            showCallback.onAdClosed();
        }
        // Goes through doLoadAd, so the provider's current retry count is kept rather than reset.
        admobAppOpenAdProvider.doLoadAd();
        admobAppOpenAdProvider.eventListener.dispatch(adsListener -> adsListener.onAppOpenAdDismissed(null));
    }

    @Override
    public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
        AdmobAppOpenAdProvider.LOG.error("==> onAdFailedToShowFullScreenContent, errCode: " + adError.getCode() + ", msg: " + adError.getMessage(), null);
        AdmobAppOpenAdProvider admobAppOpenAdProvider = this.provider;
        admobAppOpenAdProvider.appOpenAd = null;
        AdManager.AdShowListener showCallback = this.showCallback;
        if (showCallback != null) {
            showCallback.onAdFailedToShow();
        }
        admobAppOpenAdProvider.doLoadAd();
    }

    @Override
    public void onAdShowedFullScreenContent() {
        AdmobAppOpenAdProvider.LOG.debug("==> onAdShowedFullScreenContent, adUnitId: " + this.appOpenAd.getAdUnitId());
        AdmobAppOpenAdProvider admobAppOpenAdProvider = this.provider;
        // Cleared as soon as the ad appears, so isAdReady turns false and showAd will not show the
        // same ad twice. This callback does not reload until dismissal or failure.
        admobAppOpenAdProvider.appOpenAd = null;
        AdManager.AdShowListener showCallback = this.showCallback;
        if (showCallback != null) {
            showCallback.onAdShowed();
        }
        // Type 0 makes PurchaseTokenHandler call onAppOpenAdShowed; the scene is stored but not
        // used for that type.
        admobAppOpenAdProvider.eventListener.dispatch(new PurchaseTokenHandler(this.scene, 0));
    }

    @Override
    public void onAdImpression() {
        AdmobAppOpenAdProvider.LOG.debug("==> onAdImpression");
    }
}
