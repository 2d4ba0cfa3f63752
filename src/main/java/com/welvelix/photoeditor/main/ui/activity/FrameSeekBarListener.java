/*
 * Ties the three border sliders to the screen: each change writes the new value into
 * borderSettings and then tells the callback. A drag by the user turns the collage's piece borders
 * on, a change made in code turns them off, and the end of a drag turns them off. It keeps no
 * state beyond the screen and the callback.
 */
package com.welvelix.photoeditor.main.ui.activity;

import com.warkiz.tickseekbar.TickSeekBar;

import border.BorderChangeListener;
import border.BorderToolView;

/**
 * Routes the border tool's three sliders of the collage and stitching screens to the screen's
 * border settings and its border callback. Piece borders of the collage are drawn only while the
 * user drags; a screen without a collage view (stitching) has none to draw.
 */
public final class FrameSeekBarListener implements BorderToolView.BorderItemListener {

    public final BaseEditActivity activity;
    public final BorderChangeListener callback;

    public FrameSeekBarListener(BaseEditActivity activity, BorderChangeListener callback) {
        this.activity = activity;
        this.callback = callback;
    }

    /**
     * Shows or hides the piece borders of the collage view, if there is one.
     */
    public final void setBordersVisible(boolean visible) {
        // Without this null check, a screen that has no collage view would throw a
        // NullPointerException here.
        if (activity.layoutView != null) {
            activity.layoutView.setIsNeedDrawAllSelectedAreaBorder(visible);
            activity.layoutView.setIsNeedDrawBorder(visible);
        }
    }

    @Override
    public void onSeekStart() {
        // Starting a drag hides the borders until the progress changes with fromUser set to true.
        setBordersVisible(false);
    }

    @Override
    public void onSeekStop() {
        // A drag that ends hides the borders again and checks whether the edit may be left.
        setBordersVisible(false);
        activity.canExitEdit();
    }

    @Override
    public void onInnerProgressChanged(TickSeekBar seekBar, int progress, boolean fromUser) {
        // A progress set from code passes fromUser as false, so setting a slider programmatically
        // hides the borders instead of showing them.
        setBordersVisible(fromUser);
        activity.borderSettings.innerBorder = progress;
        // Only the inner change passes fromUser on to the callback.
        callback.onInnerChanged(progress, fromUser);
    }

    @Override
    public void onOuterProgressChanged(TickSeekBar seekBar, int progress, boolean fromUser) {
        setBordersVisible(fromUser);
        activity.borderSettings.outerBorder = progress;
        callback.onOuterChanged(progress);
    }

    @Override
    public void onRoundProgressChanged(TickSeekBar seekBar, int progress, boolean fromUser) {
        setBordersVisible(fromUser);
        activity.borderSettings.cornerRadius = progress;
        callback.onRoundChanged(progress);
    }
}
