/*
 * Interstitial-ad callback for the save flow. It logs separate analytics events when the ad shows
 * and when it fails to show. Closing the ad triggers nothing.
 */
package app.dialog4;

import com.velvotra.core.AdManager;

import analytics.Analytics;

public final class SaveInterstitialAdListener implements AdManager.AdShowListener {
    public final SaveProgressDialogFragment fragment;

    public SaveInterstitialAdListener(SaveProgressDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onAdFailedToShow() {
        Analytics.getInstance().sendEvent("show_edit_save_inters_error", null);
    }

    @Override
    public final void onAdClosed() {
    }

    @Override
    public final void onAdShowed() {
        Analytics.getInstance().sendEvent("show_edit_save_inters_success", null);
    }
}
