/*
 * Touch listener for a compare button on the cutout screens. Mode 0 drives a
 * FunctionCutoutActivity and every other mode drives a MakerCutPreActivity. For both hosts,
 * pressing down turns compare mode on and shows one icon, and lifting turns it off and restores
 * the switch icon. Every event is consumed, because onTouch returns true on all paths.
 */
package com.welvelix.photoeditor.main.ui.activity;

import permission.BaseActivity;
import android.view.MotionEvent;
import android.view.View;

import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;

import app.core.Logger2;

public final class CutoutTouchListener
implements View.OnTouchListener {
    public final BaseActivity host;
    public final int mode;

    public CutoutTouchListener(BaseActivity activity, int mode) {
        this.mode = mode;
        this.host = activity;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        // Case 0 breaks out of the switch to the FunctionCutoutActivity code below. Any other mode
        // casts the host to MakerCutPreActivity, so the mode must match the host's class or the
        // cast throws ClassCastException.
        switch (mode) {
            default: {
                MakerCutPreActivity activity = (MakerCutPreActivity) this.host;
                Logger2 logger2 = MakerCutPreActivity.LOG5;
                int actionMasked = motionEvent.getActionMasked();
                // Action 0 is ACTION_DOWN and 1 is ACTION_UP. Moves and all other actions return
                // true without changing the view or the icon.
                if (actionMasked != 0) {
                    if (actionMasked != 1) return true;
                    activity.drawView.setCompareMode(false);
                    activity.modeSwitch.setImageResource(R.drawable.ic_vector_cutout_switch);
                    return true;
                }
                activity.drawView.setCompareMode(true);
                activity.modeSwitch.setImageResource(R.drawable.ic_vector_cutout);
                return true;
            }
            case 0:
        }
        FunctionCutoutActivity activity = (FunctionCutoutActivity) this.host;
        Logger2 logger2 = FunctionCutoutActivity.LOG3;
        // Same press-and-release handling as the branch above, applied to the
        // FunctionCutoutActivity's draw view and switch button.
        int actionMasked = motionEvent.getActionMasked();
        if (actionMasked != 0) {
            if (actionMasked != 1) return true;
            activity.drawView.setCompareMode(false);
            activity.modeSwitch.setImageResource(R.drawable.ic_vector_cutout_switch);
            return true;
        }
        activity.drawView.setCompareMode(true);
        activity.modeSwitch.setImageResource(R.drawable.ic_vector_cutout);
        return true;
    }
}
