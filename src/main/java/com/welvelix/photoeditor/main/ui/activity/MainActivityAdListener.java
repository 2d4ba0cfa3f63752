/*
 * Logs the outcome of showing the main page native ad. When showing fails it also sets the ad card
 * container to GONE, so the empty slot takes no layout space.
 */
package com.welvelix.photoeditor.main.ui.activity;

import com.velvotra.core.AdManager;

import android.view.View;

public final class MainActivityAdListener implements AdManager.NativeAdShowListener {
    public final MainActivity activity;

    public MainActivityAdListener(MainActivity activity) {
        this.activity = activity;
    }

    // Called when the ad fails to show
    @Override
    public void onAdFailedToShow() {
        MainActivity.LOG.info("==> onAdFailedToShow");
        this.activity.adsMainPageCardContainer.setVisibility(View.GONE);
    }

    @Override
    public void onAdShowed() {
        MainActivity.LOG.info("==> onAdShowed");
    }
}
