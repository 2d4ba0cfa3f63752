/*
 * Lists the three cutout tools, each holding a drawable for its unselected state, a drawable for
 * its selected state and a label string, all fixed at compile time and read through getters.
 */
package com.welvelix.photoeditor.components.cutout;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;

public enum CutoutType {
    INTELLIGENT(R.drawable.ic_type_cut_intelligent_off, R.drawable.ic_type_cut_intelligent, R.string.intelligent),
    BRUSH(R.drawable.ic_type_cut_brush_off, R.drawable.ic_type_cut_brush_on, R.string.brush),
    ERASER(R.drawable.ic_type_cut_eraser_off, R.drawable.ic_type_cut_eraser_on, R.string.eraser);

    @DrawableRes
    private final int drawableResOff;
    @DrawableRes
    private final int drawableResOn;
    @StringRes
    private final int textRes;

    /**
     * The arguments are, in order, the unselected drawable, the selected drawable and the label
     * text.
     */
    CutoutType(@StringRes int drawableResOff, int drawableResOn, int textRes) {
        this.drawableResOff = drawableResOff;
        this.drawableResOn = drawableResOn;
        this.textRes = textRes;
    }

    public int getDrawableResOff() {
        return drawableResOff;
    }

    public int getDrawableResOn() {
        return drawableResOn;
    }

    public int getTextRes() {
        return textRes;
    }
}
