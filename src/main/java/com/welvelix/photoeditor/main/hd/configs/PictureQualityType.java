/*
 * Two picture quality choices, each tied to the string resource that names it in the UI, which
 * getTypeRes returns for display.
 */
package com.welvelix.photoeditor.main.hd.configs;

import androidx.annotation.StringRes;

import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;

public enum PictureQualityType {

    HIGH(R.string.picture_quality_high),
    NORMAL(R.string.picture_quality_normal);

    @StringRes
    private final int typeRes;

    PictureQualityType(int typeRes) {
        this.typeRes = typeRes;
    }

    @StringRes
    public int getTypeRes() {
        return typeRes;
    }
}
