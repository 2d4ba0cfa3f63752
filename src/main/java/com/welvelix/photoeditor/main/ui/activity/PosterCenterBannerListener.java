/*
 * Listens for the poster center's bottom banner. On load it shows bottomCardContainer, stores the
 * banner and removes the given view from adsBottomCardContainer. On failure it hides the
 * container.
 */
package com.welvelix.photoeditor.main.ui.activity;

import com.velvotra.core.AdManager;

import android.view.View;

import java.util.Map;

public final class PosterCenterBannerListener implements AdManager.BannerListener {
    public final PosterCenterActivity activity;
    public final View container;

    public PosterCenterBannerListener(PosterCenterActivity activity, View view) {
        this.activity = activity;
        this.container = view;
    }

    @Override
    public final void onAdFailedToShow() {
        activity.bottomCardContainer.setVisibility(View.GONE);
    }

    @Override
    public final Map getLocalExtraParameters() {
        // No extra parameters are passed with the request.
        return null;
    }

    @Override
    public final void onAdLoaded(AdManager.Banner nativeAdWrapper) {
        activity.bottomCardContainer.setVisibility(View.VISIBLE);

        activity.bottomNativeAd = nativeAdWrapper;
        // The view may be null; the remove call is skipped then.
        if (container != null) {
            activity.adsBottomCardContainer.removeView(container);
        }
    }
}
