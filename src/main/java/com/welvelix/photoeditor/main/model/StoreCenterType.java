/*
 * Store center tabs for backgrounds, stickers and fonts, each holding a position, a title string,
 * selected and unselected icons, and the Fragment class shown for it. STICKER uses
 * StoreCenterFragment while the other two have their own fragment classes.
 */
package com.welvelix.photoeditor.main.model;

import ads.StoreCenterBackgroundFragment;
import ads.StoreCenterFontFragment;
import ads.StoreCenterFragment;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;
import androidx.fragment.app.Fragment;

import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;

public enum StoreCenterType {

    BACKGROUND(0, R.string.background, R.drawable.ic_vector_background_on, R.drawable.ic_vector_background_off, StoreCenterBackgroundFragment.class),
    STICKER(1, R.string.sticker, R.drawable.ic_vector_sticker_on, R.drawable.ic_vector_sticker_off, StoreCenterFragment.class),
    FONT(2, R.string.font, R.drawable.ic_vector_text_font_on, R.drawable.ic_vector_text_font_off, StoreCenterFontFragment.class);

    /**
     * Set explicitly to 0, 1 and 2, matching each constant's ordinal; adding or reordering
     * constants means keeping these in step wherever either value is relied on.
     */
    private final int position;

    @StringRes
    private final int textRes;
    @DrawableRes
    private final int drawableOnRes;
    @DrawableRes
    private final int drawableOffRes;
    /**
     * Stores a Class rather than an instance, so getFragment never hands out a shared fragment
     * object.
     */
    private final Class<? extends Fragment> fragment;


    StoreCenterType(@DrawableRes int position, @DrawableRes int textRes, int drawableOnRes, int drawableOffRes, Class<? extends Fragment> fragment) {
        this.position = position;
        this.textRes = textRes;
        this.drawableOnRes = drawableOnRes;
        this.drawableOffRes = drawableOffRes;
        this.fragment = fragment;
    }

    public int getDrawableOffRes() {
        return drawableOffRes;
    }

    public int getDrawableOnRes() {
        return drawableOnRes;
    }

    public Class<? extends Fragment> getFragment() {
        return fragment;
    }

    public int getPosition() {
        return position;
    }

    public int getTextRes() {
        return textRes;
    }
}
