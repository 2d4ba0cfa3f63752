/*
 * Fills in the custom title layout of the dialog that guides the user through the steps to keep
 * the app from being killed, once it is inflated. It tints the background panel with the config's
 * panel color and sets the app screen image from the same config.
 */
package com.welvelix.common.permissionguide.activity;

import android.view.View;
import android.widget.ImageView;

import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;

import com.welvelix.common.ui.dialog.ThinkDialogFragment;

import app.utils.AppAppearance;
import permission.guide.AppEntry;

public final class OnePlusDialogViewBinder implements ThinkDialogFragment.AlertBuilder.ViewInflatedListener {
    public final AppEntry appEntry;

    public OnePlusDialogViewBinder(AppEntry appEntry) {
        this.appEntry = appEntry;
    }

    @Override
    public void onViewInflated(View view) {
        ImageView bgView = view.findViewById(R.id.iv_background_panel);
        // The cast requires the config to be an AppAppearance.AppAppearanceData. Any other
        // AppEntry throws ClassCastException here during inflation.
        bgView.setColorFilter(((AppAppearance.AppAppearanceData) appEntry).getPanelColor());
        ImageView appView = view.findViewById(R.id.iv_app);
        appView.setImageDrawable(((AppAppearance.AppAppearanceData)appEntry).getAppScreen());
    }
}
