/*
 * Interstitial show listener for the debug screen; it logs shown and failed-to-show events through
 * AdsDebugActivity's logger and ignores close.
 */
package com.velvotra.director;

import com.velvotra.core.AdManager;

public final class AdsDebugInterstitialListener implements AdManager.AdShowListener {
    @Override
    public void onAdShowed() {
        AdsDebugActivity.logger.debug("onAdShowed interstitial ad");
    }

    @Override
    public void onAdFailedToShow() {
        AdsDebugActivity.logger.debug("onAdFailedToShow interstitial ad");
    }

    @Override
    public void onAdClosed() {
    }
}
