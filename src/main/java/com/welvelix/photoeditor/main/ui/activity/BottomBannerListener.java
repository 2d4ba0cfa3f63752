/*
 * Listens for the edit screen's bottom banner. When a banner loads, it is stored in the activity's
 * adBanner and the placeholder view in the given layout is hidden.
 */
package com.welvelix.photoeditor.main.ui.activity;

import com.velvotra.core.AdManager;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;

import java.util.Map;

public final class BottomBannerListener implements AdManager.BannerListener {
    public final BaseEditActivity fragment;
    public final FrameLayout layout;
    public final Map<String, Object> parameters;

    public BottomBannerListener(BaseEditActivity activity, FrameLayout frameLayout) {
        this.fragment = activity;
        this.layout = frameLayout;
        // Always null, so getLocalExtraParameters passes no extra parameters.
        this.parameters = null;
    }

    @Override
    public final void onAdFailedToShow() {
    }

    @Override
    public final void onAdLoaded(AdManager.Banner nativeAdWrapper) {
        final BaseEditActivity activity = this.fragment;
        final FrameLayout frameLayout = this.layout;

        activity.adBanner = nativeAdWrapper;
        View placeView = frameLayout.findViewById(R.id.bottom_banner_pro_place_view);
        // The placeholder is INVISIBLE rather than GONE, so it keeps its space in the layout.
        if (placeView != null) {
            placeView.setVisibility(View.INVISIBLE);
        }
    }

    @Nullable
    @Override
    public final Map<String, Object> getLocalExtraParameters() {
        return parameters;
    }
}
