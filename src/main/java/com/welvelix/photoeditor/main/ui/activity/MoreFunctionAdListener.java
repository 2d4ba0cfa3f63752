/*
 * Reacts to a native ad shown in MoreFunctionActivity: both outcomes are logged at error level,
 * and a failed show also hides the bottom card container with GONE, so it takes no layout space.
 */
package com.welvelix.photoeditor.main.ui.activity;

import android.view.View;

import com.velvotra.core.AdManager;

public final class MoreFunctionAdListener implements AdManager.NativeAdShowListener {

    public final MoreFunctionActivity activity;

    public MoreFunctionAdListener(MoreFunctionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdShowed() {
        MoreFunctionActivity.logger.error("==> onAdShowed", null);
    }

    @Override
    public void onAdFailedToShow() {
        MoreFunctionActivity.logger.error("==> onAdFailedToShow", null);
        activity.bottomCardContainer.setVisibility(View.GONE);
    }
}
