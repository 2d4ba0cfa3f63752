package com.welvelix.photoeditor.main.ui.activity;

import android.view.View;

/**
 * Ad show callback for the poster center. Both the show and failure paths are logged; only the
 * failure path changes the layout.
 */
public final class PosterCenterAdListener implements com.velvotra.core.d.o_2 {
    public final PosterCenterActivity activity;

    public PosterCenterAdListener(PosterCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAdShowed() {
        PosterCenterActivity.LOG.info("==> onAdShowed");
    }

    // Called when the ad fails to show
    @Override
    public final void a() {
        PosterCenterActivity.LOG.info("==> onAdFailedToShow");
        // Hides the bottom card so no empty ad space stays on screen.
        activity.bottomCardContainer.setVisibility(View.GONE);
    }
}
