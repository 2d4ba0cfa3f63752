/*
 * Wraps the caller's show listener for one app-open show. Each event is forwarded to the caller
 * when one was given. The provider then reacts: it starts a new load after a failed show or a
 * close, and it dispatches app-level events on show and on close. Reloading on close refills the
 * slot that the shown ad emptied.
 */
package ads.max;

import app.ads.PurchaseTokenHandler;

import com.velvotra.core.AdManager;
import com.velvotra.core.AdEventDispatcher;

public final class AppOpenShowCallback implements AdManager.AdShowListener {

    public final AppOpenAdProvider appOpenAdProvider;
    public final String scene;
    public final AdManager.AdShowListener callback;

    public AppOpenShowCallback(AppOpenAdProvider appOpenAdProvider, String scene, AdManager.AdShowListener callback) {
        this.appOpenAdProvider = appOpenAdProvider;
        this.scene = scene;
        this.callback = callback;
    }

    @Override
    public void onAdFailedToShow() {
        AppOpenAdProvider.LOG.error("==> onAdFailedToShow, scene: " + scene, null);
        if (callback != null) {
            callback.onAdFailedToShow();
        }
        // doLoadAd rather than loadAd keeps the current retry count.
        appOpenAdProvider.doLoadAd();
    }

    @Override
    public void onAdShowed() {
        AppOpenAdProvider.LOG.debug("==> onAdShowed, scene: " + scene);
        if (callback != null) {
            callback.onAdShowed();
        }
        appOpenAdProvider.adEventDispatcher.dispatch(adsListener -> adsListener.onAppOpenAdShowed());
    }

    @Override
    public void onAdClosed() {
        AppOpenAdProvider.LOG.debug("==> onAdClosed, scene: " + scene);
        if (callback != null) {
            callback.onAdClosed();
        }

        // Runs before the close event is dispatched; doLoadAd returns early if a load is running
        // or an ad is still held.
        appOpenAdProvider.doLoadAd();

        AdEventDispatcher appOpenProviderConfig = appOpenAdProvider.adEventDispatcher;
        appOpenProviderConfig.dispatch(new PurchaseTokenHandler(scene, 3));
    }
}
