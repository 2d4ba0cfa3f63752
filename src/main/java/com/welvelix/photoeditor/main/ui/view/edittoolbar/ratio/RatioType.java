/*
 * Lists the aspect-ratio presets for the edit toolbar. Each constant pairs a drawable icon, a
 * label string and a width:height RatioSize, and callers read the three values through the
 * getters. The order of the constants is the order that values() returns.
 */
package com.welvelix.photoeditor.main.ui.view.edittoolbar.ratio;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;

import ratio.RatioSize;

public enum RatioType {
    RATIO_INS_1_1(R.drawable.ic_vector_ratio_ins_1_1,R.string.ratio_ins_1_1,new RatioSize(1,1)),
    RATIO_INS_4_5(R.drawable.ic_vector_ratio_ins_4_5,R.string.ratio_ins_4_5,new RatioSize(4,5)),
    /**
     * This has the same 9:16 size as RATIO_9_16 below, and only the icon and label differ, so code
     * that matches on ratio size alone cannot tell the two apart.
     */
    RATIO_INS_STORY(R.drawable.ic_vector_ratio_ins_story,R.string.ratio_ins_story,new RatioSize(9,16)),


    RATIO_4_3(R.drawable.ic_vector_ratio_fb_4_3,R.string.ratio_4_3,new RatioSize(4,3)),
    RATIO_3_4(R.drawable.ic_vector_ratio_3_4,R.string.ratio_3_4,new RatioSize(3,4)),
    RATIO_2_3(R.drawable.ic_vector_ratio_pinterest_2_3,R.string.ratio_2_3,new RatioSize(2,3)),
    RATIO_5_4(R.drawable.ic_vector_ratio_5_4,R.string.ratio_5_4,new RatioSize(5,4)),
    RATIO_1_2(R.drawable.ic_vector_ratio_1_2,R.string.ratio_1_2,new RatioSize(1,2)),
    RATIO_3_2(R.drawable.ic_vector_ratio_3_2,R.string.ratio_3_2,new RatioSize(3,2)),
    RATIO_9_16(R.drawable.ic_vector_ratio_9_16,R.string.ratio_9_16,new RatioSize(9,16)),


    RATIO_16_9(R.drawable.ic_vector_ratio_16_9,R.string.ratio_16_9,new RatioSize(16,9)),
    /**
     * The size is 191 wide by 100 high, about 1.91 to 1.
     */
    RATIO_FB(R.drawable.ic_vector_ratio_fb_191_100,R.string.ratio_191_100,new RatioSize(191,100)),
    RATIO_TW(R.drawable.ic_vector_ratio_tw_2_1,R.string.ratio_2_1,new RatioSize(2,1));


    @DrawableRes
    private final int imageRes;
    @StringRes
    private final int textRes;
    private final RatioSize ratioInfo;

    RatioType(@DrawableRes int imageRes, @StringRes int textRes, RatioSize ratioInfo) {
        this.imageRes = imageRes;
        this.textRes = textRes;
        this.ratioInfo = ratioInfo;
    }

    @DrawableRes
    public int getImageRes() {
        return imageRes;
    }

    /**
     * Every constant passes a new RatioSize to the constructor, so none of the listed constants
     * returns null here.
     */
    @NonNull
    public RatioSize getRatioInfo() {
        return ratioInfo;
    }

    @StringRes
    public int getTextRes() {
        return textRes;
    }
}
