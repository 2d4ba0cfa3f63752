/*
 * Handles the interstitial shown when editing finishes. Every result, shown or not, returns the
 * callback's edit activity to the main screen, and a shown ad is also recorded under
 * I_EditResultDone.
 */
package com.welvelix.photoeditor.main.ui.activity;

import ads.interstitial.InterstitialAdsHelper;

public final class EditResultAdListener implements InterstitialAdsHelper.InterstitialListener {
    public final BaseEditActivity.EditResultDoneCallback callback;

    public EditResultAdListener(BaseEditActivity.EditResultDoneCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onResult(boolean shown) {
        BaseEditActivity.returnToMain(this.callback.editActivity);
    }

    @Override
    public void onAdShowed() {
        this.callback.editActivity.interstitialTracker.onShowAdsSuccess("I_EditResultDone");
    }
}
