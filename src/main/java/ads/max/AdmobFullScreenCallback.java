/*
 * Forwards the full-screen events of a shown AdMob app-open ad to the show listener. It clears the
 * loader's held ad when the ad shows, is dismissed or fails to show, so the loader stops reporting
 * ready and a new load can begin.
 */
package ads.max;

import androidx.annotation.NonNull;

import com.velvotra.core.AdManager;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

public final class AdmobFullScreenCallback extends FullScreenContentCallback {

    /**
     * Loader whose appOpenAd field is cleared by each show-outcome event; its isReady needs a
     * non-null ad, so clearing it takes the ad out of use.
     */
    public final AppOpenAdProvider.AdmobAppOpenAdLoader adLoader;
    public final AdManager.AdShowListener callback;
    public final com.google.android.gms.ads.appopen.AppOpenAd appOpenAd;

    public AdmobFullScreenCallback(AppOpenAdProvider.AdmobAppOpenAdLoader adLoader, AppOpenShowCallback callback, com.google.android.gms.ads.appopen.AppOpenAd appOpenAd) {
        this.adLoader = adLoader;
        this.callback = callback;
        this.appOpenAd = appOpenAd;
    }

    @Override
    public void onAdShowedFullScreenContent() {
        AppOpenAdProvider.AdmobAppOpenAdLoader.LOG.debug("==> onAdShowedFullScreenContent, adUnitId: " + appOpenAd.getAdUnitId());
        // Cleared as soon as the ad is on screen, not on dismiss, so a second showAd during
        // display finds no ready AdMob ad.
        adLoader.appOpenAd = null;
        if (callback != null) {
            callback.onAdShowed();
        }
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        adLoader.appOpenAd = null;
        if (callback != null) {
            callback.onAdClosed();
        }
    }

    @Override
    public void onAdImpression() {
        AppOpenAdProvider.AdmobAppOpenAdLoader.LOG.debug("==> onAdImpression");
    }

    @Override
    public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
        // Null is passed as the throwable because only the AdError code and message are logged.
        AppOpenAdProvider.AdmobAppOpenAdLoader.LOG.error("==> onAdFailedToShowFullScreenContent, errCode: " + adError.getCode() + ", msg: " + adError.getMessage(), null);
        adLoader.appOpenAd = null;
        if (callback != null) {
            callback.onAdFailedToShow();
        }
    }
}
