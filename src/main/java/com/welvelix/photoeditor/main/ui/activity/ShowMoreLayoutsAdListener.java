/*
 * Handles native ad show results for ShowMoreLayoutsActivity: both outcomes are logged at error
 * level, and a failed show also sets the bottom padding view and ad container to GONE, so they
 * take no layout space.
 */
package com.welvelix.photoeditor.main.ui.activity;

import android.view.View;

import com.velvotra.core.AdManager;

public final class ShowMoreLayoutsAdListener implements AdManager.NativeAdShowListener {

    public final ShowMoreLayoutsActivity activity;

    public ShowMoreLayoutsAdListener(ShowMoreLayoutsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdShowed() {
        ShowMoreLayoutsActivity.logger.error("==> onAdShowed", null);
    }

    @Override
    public void onAdFailedToShow() {
        ShowMoreLayoutsActivity.logger.error("==> onAdFailedToShow", null);
        activity.bottomPaddingView.setVisibility(View.GONE);
        activity.bottomAdContainer.setVisibility(View.GONE);
    }
}
