/*
 * Binds the custom title layout of the guide dialog once it is inflated. It tints the background
 * panel with the config's panel color, sets the app screen image from the config, and loads the
 * app's large launcher icon through the config's context.
 */
package com.welvelix.common.permissionguide.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;

import com.welvelix.common.ui.dialog.ThinkDialogFragment;

import app.utils.AppAppearance;
import permission.guide.AppEntry;

public final class VivoDialogViewBinder implements ThinkDialogFragment.AlertBuilder.ViewInflatedListener {
    public final AppEntry appEntry;

    public VivoDialogViewBinder(AppEntry appEntry) {
        this.appEntry = appEntry;
    }

    @Override
    public void onViewInflated(View view) {
        ImageView bgView = view.findViewById(R.id.iv_background_panel);
        // Every cast here requires the config to be an AppAppearance.AppAppearanceData. Any other
        // AppEntry type throws ClassCastException during inflation.
        bgView.setColorFilter(((AppAppearance.AppAppearanceData) appEntry).getPanelColor());
        ImageView appView = view.findViewById(R.id.iv_app);
        appView.setImageDrawable(((AppAppearance.AppAppearanceData) appEntry).getAppScreen());
        ImageView appIcon = view.findViewById(R.id.iv_app_icon);
        // The icon is loaded through the config's context, not the context of the inflated view.
        appIcon.setImageDrawable(ContextCompat.getDrawable(((AppAppearance.AppAppearanceData) appEntry).context, R.drawable.ic_launcher_big));
    }
}
