/*
 * The two image formats offered, PNG and JPEG, each carrying the string resource id used to label
 * it, which getTypeRes exposes.
 */
package com.welvelix.photoeditor.main.model;

import androidx.annotation.StringRes;

import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;

public enum ImageFormatType {

    PNG(R.string.image_format_png),
    JPEG(R.string.image_format_jpeg);

    @StringRes
    private final int typeRes;

    ImageFormatType(int typeRes) {
        this.typeRes = typeRes;
    }

    @StringRes
    public int getTypeRes() {
        return typeRes;
    }
}
