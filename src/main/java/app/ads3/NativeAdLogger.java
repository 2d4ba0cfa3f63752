/*
 * Native ad show listener that writes an info line to the ads debug logger when the ad shows or
 * fails to show.
 */
package app.ads3;

import com.velvotra.director.AdsDebugActivity;

public final class NativeAdLogger implements com.velvotra.core.AdManager.NativeAdShowListener {

    @Override
    public final void onAdFailedToShow() {
        AdsDebugActivity.logger.info("onAdFailedToShow native ad");
    }

    @Override
    public final void onAdShowed() {
        AdsDebugActivity.logger.info("onAdShowed native ad");
    }
}
