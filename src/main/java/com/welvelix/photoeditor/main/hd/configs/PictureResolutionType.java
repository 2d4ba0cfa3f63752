/*
 * Resolution choices from 4096 down to 720, each pairing a display string resource with its
 * numeric value. Constants are declared largest first, so values() and ordinal run in descending
 * order of getTypeValue; for example P4096 has ordinal 0 and P720 has ordinal 5.
 */
package com.welvelix.photoeditor.main.hd.configs;

import androidx.annotation.StringRes;

import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;

public enum  PictureResolutionType {

    P4096(R.string.picture_resolution_4096, 4096),
    P3000(R.string.picture_resolution_3000,3000),
    P2160(R.string.picture_resolution_2160,2160),
    P1536(R.string.picture_resolution_1536,1536),
    P1080(R.string.picture_resolution_1080,1080),
    P720(R.string.picture_resolution_720,720);

    @StringRes
    private final int typeRes;
    private final int typeValue;

    PictureResolutionType(int typeRes,int typeValue) {
        this.typeRes = typeRes;
        this.typeValue = typeValue;
    }

    @StringRes
    public int getTypeRes() {
        return typeRes;
    }

    public int getTypeValue() {
        return typeValue;
    }
}
