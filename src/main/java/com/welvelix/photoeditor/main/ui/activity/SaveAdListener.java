/*
 * Handles the interstitial shown before saving. The edited photo is saved once the ad flow reports
 * a result, shown or not, and a shown ad is also recorded under I_Save.
 */
package com.welvelix.photoeditor.main.ui.activity;

import ads.interstitial.InterstitialAdsHelper;

public final class SaveAdListener implements InterstitialAdsHelper.InterstitialListener {
    public final BaseEditActivity editActivity;

    public SaveAdListener(BaseEditActivity editActivity) {
        this.editActivity = editActivity;
    }

    @Override
    public void onResult(boolean shown) {
        this.editActivity.saveEditedPhoto();
    }

    @Override
    public void onAdShowed() {
        this.editActivity.interstitialTracker.onShowAdsSuccess("I_Save");
    }
}
