/*
 * Binds the custom title layout of the guide dialog once it is inflated. The config's panel color
 * tints the background, the config supplies the app screen image, and the app's large launcher
 * icon is loaded through the config's context.
 */
package com.welvelix.common.permissionguide.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;

import com.welvelix.common.ui.dialog.ThinkDialogFragment;

import app.utils.AppAppearance;
import permission.guide.AppEntry;

public final class OppoDialogViewBinder implements ThinkDialogFragment.AlertBuilder.ViewInflatedListener {
    public final AppEntry appEntry;

    public OppoDialogViewBinder(AppEntry appEntry) {
        this.appEntry = appEntry;
    }

    @Override
    public void onViewInflated(View view) {
        final ImageView bgView = view.findViewById(R.id.iv_background_panel);
        // Casting to AppAppearance.AppAppearanceData throws ClassCastException if the config is a
        // different AppEntry type.
        bgView.setColorFilter(((AppAppearance.AppAppearanceData) appEntry).getPanelColor());

        final ImageView appView = view.findViewById(R.id.iv_app);
        appView.setImageDrawable(((AppAppearance.AppAppearanceData) appEntry).getAppScreen());

        ImageView appIcon = view.findViewById(R.id.iv_app_icon);
        // The icon is loaded with the config's own context rather than the dialog's context.
        appIcon.setImageDrawable(ContextCompat.getDrawable(((AppAppearance.AppAppearanceData) appEntry).context, R.drawable.ic_launcher_big));
    }
}
