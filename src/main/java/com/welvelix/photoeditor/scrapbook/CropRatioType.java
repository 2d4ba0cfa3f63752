/*
 * Lists the crop aspect choices offered to the user, each bundling an unselected icon, a selected
 * icon, a label string and a number pair for the crop shape. The icon and label getters serve the
 * option list, while getCropRatioInfo feeds the crop step. FREE carries no pair, so that caller
 * must treat null as an unconstrained crop.
 */
package com.welvelix.photoeditor.scrapbook;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;

import cropratio.IntPair;

public enum CropRatioType{
    /**
     * FREE is the only constant whose two icons differ and the only one whose ratio is null.
     */
    FREE(R.drawable.ic_vector_crop_free_unselect,
            R.drawable.ic_vector_crop_free_select,
            R.string.crop_free,
            null),

    RATIO_1_1(R.drawable.ic_vector_crop_ratio_1_1,
            R.drawable.ic_vector_crop_ratio_1_1,
            R.string.ratio_1_1,
            new IntPair(1,1)),
    RATIO_3_4(R.drawable.ic_vector_crop_ratio_3_4,
            R.drawable.ic_vector_crop_ratio_3_4,
            R.string.ratio_3_4,
            new IntPair(3,4)),
    RATIO_3_2(R.drawable.ic_vector_crop_ratio_3_2,
            R.drawable.ic_vector_crop_ratio_3_2,
            R.string.ratio_3_2,
            new IntPair(3,2)),
    RATIO_16_9(R.drawable.ic_vector_crop_ratio_16_9,
            R.drawable.ic_vector_crop_ratio_16_9,
            R.string.ratio_16_9,
            new IntPair(16,9)),
    /**
     * RATIO_INS_1_1 holds the same 1 and 1 as RATIO_1_1, and RATIO_INS_STORY the same 9 and 16 as
     * RATIO_9_16; only the constant and its resources tell each of these pairs apart.
     */
    RATIO_INS_1_1(R.drawable.ic_vector_crop_ratio_ins_1_1,
            R.drawable.ic_vector_crop_ratio_ins_1_1,
            R.string.ratio_ins_1_1,
            new IntPair(1,1)),
    RATIO_INS_4_5(R.drawable.ic_vector_crop_ratio_ins_4_5,
            R.drawable.ic_vector_crop_ratio_ins_4_5,
            R.string.ratio_ins_4_5,
            new IntPair(4,5)),
    RATIO_INS_STORY(R.drawable.ic_vector_crop_ratio_ins_story,
            R.drawable.ic_vector_crop_ratio_ins_story,
            R.string.ratio_ins_story,
            new IntPair(9,16)),
    RATIO_FB_4_3(R.drawable.ic_vector_crop_ratio_fb_4_3,
            R.drawable.ic_vector_crop_ratio_fb_4_3,
            R.string.ratio_fb_4_3,
            new IntPair(4,3)),
    RATIO_PINTEREST(R.drawable.ic_vector_crop_ratio_pinterest_2_3,
            R.drawable.ic_vector_crop_ratio_pinterest_2_3,
            R.string.ratio_pinterest,
            new IntPair(2,3)),
    RATIO_5_4(R.drawable.ic_vector_crop_ratio_5_4,
            R.drawable.ic_vector_crop_ratio_5_4,
            R.string.ratio_5_4,
            new IntPair(5,4)),
    RATIO_1_2(R.drawable.ic_vector_crop_ratio_1_2,
            R.drawable.ic_vector_crop_ratio_1_2,
            R.string.ratio_1_2,
            new IntPair(1,2)),
    RATIO_9_16(R.drawable.ic_vector_crop_ratio_9_16,
            R.drawable.ic_vector_crop_ratio_9_16,
            R.string.ratio_9_16,
            new IntPair(9,16)),
    /**
     * 191 and 100 keep the fractional ratio 1.91 in whole numbers, since the pair holds ints.
     */
    RATIO_fb(R.drawable.ic_vector_crop_ratio_fb,
            R.drawable.ic_vector_crop_ratio_fb,
            R.string.ratio_fb,
            new IntPair(191,100)),
    RATIO_tw(R.drawable.ic_vector_crop_ratio_tw,
            R.drawable.ic_vector_crop_ratio_tw,
            R.string.ratio_tw,
            new IntPair(2,1)),
    ;

    @DrawableRes private int imageResOn;

    @DrawableRes private int imageResOff;

    @StringRes private int textRes;

    /**
     * Null for FREE; every other constant gets its own IntPair instance.
     */
    private IntPair cropRatioInfo;

    /**
     * The first argument becomes imageResOff and the second imageResOn, so each constant lists its
     * unselected icon before its selected one; swapping them would invert FREE's highlight.
     */
    CropRatioType(@StringRes int imageResOff,
                  int imageResOn,
                  int textRes,
                  IntPair cropRatioInfo) {
        this.imageResOff = imageResOff;
        this.imageResOn = imageResOn;
        this.textRes = textRes;
        this.cropRatioInfo = cropRatioInfo;
    }

    public IntPair getCropRatioInfo() {
        return cropRatioInfo;
    }

    public int getImageResOff() {
        return imageResOff;
    }

    public int getImageResOn() {
        return imageResOn;
    }

    public int getTextRes() {
        return textRes;
    }
}
