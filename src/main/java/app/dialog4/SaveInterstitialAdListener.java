package app.dialog4;

import analytics.Analytics;

/**
 * Only logs analytics: a() logs the error event, onAdShowed the success event, and closing is
 * ignored.
 */
public final class SaveInterstitialAdListener implements com.velvotra.core.d.n_2 {
    public final SaveProgressDialogFragment fragment;

    public SaveInterstitialAdListener(SaveProgressDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void a() {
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
