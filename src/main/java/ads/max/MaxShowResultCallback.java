/*
 * Handles the show phase of a MAX app-open ad, forwarding the display, failure and hide events to
 * the show callback. The loader's ad is dropped after a failed display or a hide, so a later load
 * creates a new object.
 */
package ads.max;

import com.velvotra.core.AdManager;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;

public final class MaxShowResultCallback extends AppOpenAdProvider.MaxLoadAdapter {

    public final AppOpenAdProvider.MaxAppOpenAdLoader loader;
    public final String scene;
    public final AdManager.AdShowListener callback;

    public MaxShowResultCallback(AppOpenAdProvider.MaxAppOpenAdLoader loader, String scene, AppOpenShowCallback callback) {
        this.loader = loader;
        this.scene = scene;
        this.callback = callback;
    }

    @Override
    public void onAdClicked(MaxAd maxAd) {
        AppOpenAdProvider.MaxAppOpenAdLoader.LOG.debug("==> onAdClicked, scene: " + scene);
    }

    @Override
    public void onAdDisplayFailed(MaxAd maxAd, MaxError maxError) {
        AppOpenAdProvider.MaxAppOpenAdLoader.LOG.error("==> onAdDisplayFailed, errCode: " + maxError.getCode() + ", msg: " + maxError.getMessage() + ", scene: " + scene, null);
        callback.onAdFailedToShow();
        // Cleared after the callback, so a reload started inside the callback still sees the old
        // object; at that point the MAX loader's isReady depends on the SDK's own readiness flag.
        loader.maxAppOpenAd = null;
    }

    @Override
    public void onAdDisplayed(MaxAd maxAd) {
        AppOpenAdProvider.MaxAppOpenAdLoader.LOG.debug("==> onAdDisplayed, scene: " + scene);
        callback.onAdShowed();
    }

    @Override
    public void onAdHidden(MaxAd maxAd) {
        AppOpenAdProvider.MaxAppOpenAdLoader.LOG.debug("==> onAdHidden, scene: " + scene);
        callback.onAdClosed();
        // Same order as on display failure: the callback's reload runs first, then the held object
        // is dropped.
        loader.maxAppOpenAd = null;
    }
}
