/*
 * Lists the three poster layout modes, each carrying the string resource that getTextRes returns
 * as its display label.
 */
package com.welvelix.photoeditor.poster;

import androidx.annotation.StringRes;

import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;

public enum PosterLayoutType {
    FREE(R.string.free), LIMIT(R.string.limit), FIXED(R.string.fixed);

    @StringRes
    private final int textRes;

    PosterLayoutType(int textRes) {
        this.textRes = textRes;
    }

    @StringRes
    public int getTextRes() {
        return textRes;
    }
}
