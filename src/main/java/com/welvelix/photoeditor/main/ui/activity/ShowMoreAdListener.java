/*
 * Toggles ShowMoreLayoutsActivity's bottom banner area on ad results: a loaded banner shows the
 * padding view and the container and is kept in bottomAdBanner, while a failure hides both with
 * GONE.
 */
package com.welvelix.photoeditor.main.ui.activity;

import android.view.View;

import com.velvotra.core.AdManager;

import java.util.Map;

public final class ShowMoreAdListener implements AdManager.BannerListener {
    public final ShowMoreLayoutsActivity activity;
    public final View view;

    public ShowMoreAdListener(ShowMoreLayoutsActivity activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public Map<String, Object> getLocalExtraParameters() {
        return null;
    }

    @Override
    public void onAdLoaded(AdManager.Banner bannerAd) {
        activity.bottomPaddingView.setVisibility(View.VISIBLE);
        activity.bottomAdContainer.setVisibility(View.VISIBLE);
        activity.bottomAdBanner = bannerAd;
        // The view given at construction is removed from the container once the banner loads; a
        // null view skips this step.
        if (view != null) {
            activity.bottomAdContainer.removeView(view);
        }
    }

    @Override
    public void onAdFailedToShow() {
        activity.bottomPaddingView.setVisibility(View.GONE);
        activity.bottomAdContainer.setVisibility(View.GONE);
    }
}
