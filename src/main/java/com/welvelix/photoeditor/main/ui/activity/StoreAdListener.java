/*
 * Receives the result of a native ad on the store screen. In both outcomes the bottom card is
 * refreshed. A failed ad also hides the ad container and its padding so that no empty space is
 * left.
 */
package com.welvelix.photoeditor.main.ui.activity;

import android.view.View;
import com.velvotra.core.AdManager;

public final class StoreAdListener implements AdManager.NativeAdShowListener {
    public final StoreCenterActivity activity;

    public StoreAdListener(StoreCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAdFailedToShow() {
        StoreCenterActivity.logger.error("==> onAdFailedToShow", null);
        StoreCenterActivity activity = this.activity;
        activity.bottomCardPadding.setVisibility(View.GONE);
        activity.adsBottomCardContainer.setVisibility(View.GONE);
        activity.refreshBottomCard();
    }

    @Override
    public final void onAdShowed() {
        StoreCenterActivity.logger.error("==> onAdShowed", null);
        activity.refreshBottomCard();
    }
}
