/*
 * Lists the watermark categories offered for text. Each constant holds the string resource id of
 * its label, read through getStringId. Declaration order sets the order of values().
 */
package com.welvelix.photoeditor.main.ui.view.edittoolbar.text;

import androidx.annotation.StringRes;

import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;

public enum WatermarkType {

    BASIC(R.string.basic),
    BUBBLE(R.string.bubble),
    TIME(R.string.time),
    FESTIVAL(R.string.festival),
    SOCIAL(R.string.social),
    ;

    @StringRes
    private final int stringId;

    WatermarkType(int stringId) {
        this.stringId = stringId;
    }

    public int getStringId() {
        return stringId;
    }
}
