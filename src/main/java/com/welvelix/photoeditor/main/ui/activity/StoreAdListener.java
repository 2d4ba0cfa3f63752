package com.welvelix.photoeditor.main.ui.activity;

public final class StoreAdListener implements com.velvotra.core.d.o_2 {
    public final StoreCenterActivity activity;

    public StoreAdListener(StoreCenterActivity activity) {
        this.activity = activity;
    }

    /**
     * Called when the ad fails to show. It hides the bottom ad padding and container (8 is
     * View.GONE) before refreshing the card.
     */
    @Override
    public final void a() {
        StoreCenterActivity.logger.error("==> onAdFailedToShow", null);
        StoreCenterActivity activity = this.activity;
        activity.bottomCardPadding.setVisibility(8);
        activity.adsBottomCardContainer.setVisibility(8);
        activity.refreshBottomCard();
    }

    @Override
    public final void onAdShowed() {
        StoreCenterActivity.logger.error("==> onAdShowed", null);
        activity.refreshBottomCard();
    }
}
