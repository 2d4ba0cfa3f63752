/*
 * Handles the native-ad outcome for the exit reminder dialog: a successful show needs no action,
 * and a failed one puts a placeholder layout into the given container.
 */
package com.welvelix.photoeditor.main.ui.activity;

import com.velvotra.core.AdManager;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;

public final class PlaceholderAdListener implements AdManager.NativeAdShowListener {
    public final MainActivity.ExitReminderDialogFragment host;
    public final LinearLayout container;

    public PlaceholderAdListener(MainActivity.ExitReminderDialogFragment host, LinearLayout container) {
        this.host = host;
        this.container = container;
    }

    @Override
    public final void onAdShowed() {
    }

    // Adds a placeholder view in place of the native ad
    @Override
    public final void onAdFailedToShow() {
        View placeholderView = View.inflate(this.host.getContext(), R.layout.view_ads_native_1_placeholder, null);
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the placeholder spans the container's
        // width at its own height.
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(-1, -2);
        this.container.addView(placeholderView, layoutParams);
    }
}
