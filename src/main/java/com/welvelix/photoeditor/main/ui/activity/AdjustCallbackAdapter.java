/*
 * Forwards adjust-toolbar callbacks to a MakerEditActivity. A changed bitmap is applied to the
 * activity's float image view as a FILTER adjustment. Confirm shows the activity's top container,
 * cancel hides it, and reset does nothing.
 */
package com.welvelix.photoeditor.main.ui.activity;

import android.graphics.Bitmap;

import com.welvelix.photoeditor.main.ui.view.edittoolbar.adjust.AdjustCallback;
import com.welvelix.photoeditor.main.ui.view.edittoolbar.adjust.AdjustType;

public final class AdjustCallbackAdapter implements AdjustCallback {
    public final MakerEditActivity activity;

    public AdjustCallbackAdapter(MakerEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReset() {
    }

    @Override
    public void onBitmapChanged(Bitmap bitmap, int index) {
        // Bitmap changes are dropped while no float image view exists.
        if (activity.floatImageView == null) {
            return;
        }
        // The callback's index is passed straight through as the slot to update.
        activity.floatImageView.applyAdjustBitmap(index, bitmap, AdjustType.FILTER);
    }

    @Override
    public void onConfirm() {
        activity.showTopContainer();
    }

    @Override
    public void onCancel() {
        activity.hideTopContainer();
    }
}
