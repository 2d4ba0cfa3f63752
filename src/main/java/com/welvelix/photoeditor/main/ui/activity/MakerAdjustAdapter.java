/*
 * Feeds adjust results from the toolbar into the maker layout screen: changed bitmaps go to the
 * float image view as filter adjustments at their index, cancel hides the top container and
 * confirm shows it again.
 */
package com.welvelix.photoeditor.main.ui.activity;

import android.graphics.Bitmap;

import com.welvelix.photoeditor.main.ui.view.edittoolbar.adjust.AdjustCallback;
import com.welvelix.photoeditor.main.ui.view.edittoolbar.adjust.AdjustType;

/**
 * Adjust callback used for the maker layout screen.
 */
public final class MakerAdjustAdapter implements AdjustCallback {

    public final MakerLayoutActivity activity;

    public MakerAdjustAdapter(MakerLayoutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBitmapChanged(Bitmap bitmap, int pos) {
        // Nothing is applied before a float image view exists.
        if (activity.floatImageView == null) {
            return;
        }
        activity.floatImageView.applyAdjustBitmap(pos, bitmap, AdjustType.FILTER);
    }

    @Override
    public void onCancel() {
        activity.hideTopContainer();
    }

    @Override
    public void onConfirm() {
        activity.showTopContainer();
    }

    @Override
    public void onReset() {
    }
}
