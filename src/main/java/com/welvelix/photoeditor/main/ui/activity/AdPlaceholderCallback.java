/*
 * Handles the native ad result for the exit confirmation dialog. When the ad fails to show, a
 * placeholder layout is inflated with the dialog's context and appended to the given container. A
 * successful show needs no action.
 */
package com.welvelix.photoeditor.main.ui.activity;

import app.dialog4.ExitConfirmDialogFragment;
import com.velvotra.core.AdManager;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;

/**
 * 广告占位回调类：广告展示失败时放入占位视图
 */
public final class AdPlaceholderCallback implements AdManager.NativeAdShowListener {

    public final ExitConfirmDialogFragment owner;

    public final LinearLayout adContainer;

    public AdPlaceholderCallback(ExitConfirmDialogFragment owner, LinearLayout adContainer) {
        this.owner = owner;
        this.adContainer = adContainer;
    }

    @Override
    public final void onAdFailedToShow() {
        // 广告展示失败的回调
        View view = View.inflate(owner.getContext(), R.layout.view_ads_native_1_placeholder, null);
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the placeholder fills the container's
        // width and takes only the height its layout needs.
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(-1, -2);
        
        adContainer.addView(view, layoutParams);
    }

    @Override
    public final void onAdShowed() {
        // 广告显示出来的回调
    }

}
