/*
 * Lists the text alignment choices shown in the text toolbar. Each constant carries the drawable
 * resource id of its icon, which getImageRes returns. Declaration order sets ordinal() and the
 * order of values().
 */
package com.welvelix.photoeditor.main.ui.view.edittoolbar.text;

import androidx.annotation.DrawableRes;

import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;

public enum TextAlignType {

    HORIZONTAL(R.drawable.ic_vector_align_horizontal),
    VERTICAL(R.drawable.ic_vector_align_vertical),
    LEFT(R.drawable.ic_vector_align_left),
    CENTER(R.drawable.ic_vector_align_center),
    RIGHT(R.drawable.ic_vector_align_right);

    @DrawableRes
    private int imageRes;

    TextAlignType(@DrawableRes int imageRes) {
        this.imageRes = imageRes;
    }

    @DrawableRes
    public int getImageRes() {
        return imageRes;
    }
}
