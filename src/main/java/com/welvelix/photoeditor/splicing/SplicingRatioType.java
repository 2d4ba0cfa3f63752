/*
 * Lists the collage frame ratios with the icon for each ratio button and the width and height
 * numbers of the frame.
 */
package com.welvelix.photoeditor.splicing;

import androidx.annotation.DrawableRes;

import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;

/**
 * 拼贴界面比例切换的类型
 */
public enum SplicingRatioType {

    /** 比例为正方形 */
    SQUARE(R.drawable.ic_vector_ratio_square, 1, 1),
    /**
     * ONE2ONE has the same 1:1 numbers as SQUARE and differs only in its icon; SQUARE is the
     * container's default.
     */
    ONE2ONE(R.drawable.ic_vector_splice_ratio_1_1, 1, 1),
    FOUR2THREE(R.drawable.ic_vector_splice_ratio_4_3, 4, 3),
    SIXTEEN2NINE(R.drawable.ic_vector_splice_ratio_16_9, 16, 9);

    /** 切换比例的按钮图片 */
    @DrawableRes private int drawableRes;

    private int width;
    private int height;

    SplicingRatioType(int resId, int w, int h){
        drawableRes = resId;
        width = w;
        height = h;
    }

    public int getDrawableRes() {
        return drawableRes;
    }

    public int getHeight() {
        return height;
    }

    public int getWidth() {
        return width;
    }
}
