package com.welvelix.photoeditor.main.ui.activity;

import com.velvotra.core.AdManager;

import android.view.View;

import java.util.Map;

/**
 * Banner listener of the store center's bottom card: a loaded banner is kept on the activity
 * (which pauses, resumes and destroys it) and replaces the placeholder; without a banner the card
 * and its padding are hidden.
 */
public final class StoreCenterAdListener implements AdManager.BannerListener {
    public final StoreCenterActivity activity;
    public final View placeholder;

    public StoreCenterAdListener(StoreCenterActivity activity, View placeholder) {
        this.activity = activity;
        this.placeholder = placeholder;
    }

    @Override
    public final Map<String, Object> getLocalExtraParameters() {
        return null;
    }

    @Override
    public final void onAdLoaded(AdManager.Banner banner) {
        activity.bottomCardPadding.setVisibility(View.VISIBLE);
        activity.bannerAd = banner;
        if (placeholder != null) {
            activity.adsBottomCardContainer.removeView(placeholder);
        }
    }

    @Override
    public final void onAdFailedToShow() {
        activity.bottomCardPadding.setVisibility(View.GONE);
        activity.adsBottomCardContainer.setVisibility(View.GONE);
    }
}
