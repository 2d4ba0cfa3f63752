/*
 * Defines the two graffiti tools, brush and eraser. Each one carries an off icon, an on icon and a
 * label string resource, and callers read these through the getters to show the tool as unselected
 * or selected.
 */
package com.welvelix.photoeditor.components.graffiti.data;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;

public enum GraffitiType {
    BRUSH(R.drawable.ic_graffiti_brush_off, R.drawable.ic_graffiti_brush_on, R.string.brush),
    ERASER(R.drawable.ic_graffiti_eraser_off, R.drawable.ic_graffiti_eraser_on, R.string.eraser);

    @DrawableRes
    private final int drawableResOff;

    @DrawableRes
    private final int drawableResOn;

    @StringRes
    private final int textRes;

    /**
     * Arguments are, in order, the off icon, the on icon and the label.
     */
    GraffitiType(@StringRes int drawableResOff, int drawableResOn, int res) {
        this.drawableResOff = drawableResOff;
        this.drawableResOn = drawableResOn;
        this.textRes = res;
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
