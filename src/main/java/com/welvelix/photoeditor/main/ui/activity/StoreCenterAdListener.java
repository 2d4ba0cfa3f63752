package com.welvelix.photoeditor.main.ui.activity;

import android.view.View;

import com.velvotra.core.AdManager;

import java.util.Map;

/**
 * Banner listener for the bottom of the store center. It shows the padding and container when a
 * banner loads and hides both on failure.
 */
public final class StoreCenterAdListener implements AdManager.BannerListener {
    public final StoreCenterActivity activity;
    public final View view;

    public StoreCenterAdListener(StoreCenterActivity activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public Map<String, Object> getLocalExtraParameters() {
        // null means no extra local parameters are passed.
        return null;
    }

    @Override
    public void onAdLoaded(AdManager.Banner bannerAd) {
        activity.bottomCardPadding.setVisibility(View.VISIBLE);
        activity.adsBottomCardContainer.setVisibility(View.VISIBLE);
        activity.bannerAd = bannerAd;
        // The placeholder passed in, when non-null, is removed once a banner has loaded, so it
        // shows only until then.
        if (view != null) {
            activity.adsBottomCardContainer.removeView(view);
        }
    }

    @Override
    public void onAdFailedToShow() {
        activity.bottomCardPadding.setVisibility(View.GONE);
        activity.adsBottomCardContainer.setVisibility(View.GONE);
    }
}
