/*
 * Callback for StartEditActivity's interstitial result. A true result sets exitAdShown, while
 * false and onAdShowed change nothing.
 */
package com.welvelix.photoeditor.main.ui.activity;

import app.poster.PosterCategoryAdapter;

import ads.interstitial.InterstitialAdsHelper;

public final class StartEditCallback implements PosterCategoryAdapter.CategoryListener, InterstitialAdsHelper.InterstitialListener {
    public final StartEditActivity activity;

    public StartEditCallback(StartEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResult(boolean b) {
        final StartEditActivity activity = this.activity;
        if (b) {
            // The flag stays true afterwards; a later false result does not clear it.
            activity.exitAdShown = true;
        } else {
            final int defaultPosition = StartEditActivity.DEFAULT_POSITION;
        }
    }

    @Override
    public final void onAdShowed() {
    }
}
