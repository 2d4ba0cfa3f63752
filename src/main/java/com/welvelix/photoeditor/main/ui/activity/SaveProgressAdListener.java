/*
 * Reacts to the native ad in the save progress dialog: a failed show logs and puts a placeholder
 * view in the dialog's ad container, while a successful show only logs.
 */
package com.welvelix.photoeditor.main.ui.activity;

import com.velvotra.core.AdManager;

import android.view.View;
import android.view.ViewGroup;

import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;

public final class SaveProgressAdListener implements AdManager.NativeAdShowListener {

    public final BaseEditActivity.SaveProgressDialog dialog;
    public SaveProgressAdListener(BaseEditActivity.SaveProgressDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onAdFailedToShow() {
        BaseEditActivity.logger.debug("==> onAdFailedToShow");

        View placeholder = View.inflate(dialog.getContext(), R.layout.view_ads_native_1_placeholder, null);
        final View adPlaceholder = placeholder;
        // Width MATCH_PARENT (-1), height WRAP_CONTENT (-2); each failure call adds one more
        // placeholder.
        dialog.adContainer.addView(adPlaceholder, new ViewGroup.LayoutParams(-1, -2));

    }

    @Override
    public final void onAdShowed() {
        BaseEditActivity.logger.debug("==> onAdShowed");
    }
}
