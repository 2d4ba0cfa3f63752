/*
 * Describes each tool the edit toolbar can show. For each constant it fixes the drawable and
 * string shown when off and when on, the EditMode the tool belongs to, and a needHideTop flag. The
 * adapter reads the on or off pair according to a per-type flag, so a constant whose on and off
 * values match looks the same in either state.
 */
package com.welvelix.photoeditor.main.ui.view.edittoolbar;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;

public enum EditToolBarType {
    /**
     * The label changes from feature_layout when off to layout when on, while the icon stays the
     * same; LAYOUT below uses identical values.
     */
    LAYOUT_GROUP(R.drawable.ic_vector_layout_off, R.drawable.ic_vector_layout_off, R.string.feature_layout, R.string.layout, EditMode.NORMAL, true),
    /**
     * FIT is the one constant whose icon changes between states; its label also switches, between
     * the wrap_original and wrap_fit strings.
     */
    FIT(R.drawable.ic_vector_wrap_off, R.drawable.ic_vector_wrap_on, R.string.wrap_original, R.string.wrap_fit, EditMode.NORMAL, false),
    POSTER(R.drawable.ic_vector_poster_off, R.drawable.ic_vector_poster_off, R.string.poster, R.string.poster, EditMode.NORMAL, true),
    LAYOUT(R.drawable.ic_vector_layout_off, R.drawable.ic_vector_layout_off, R.string.feature_layout, R.string.layout, EditMode.NORMAL, true),
    SHAPE(R.drawable.ic_vector_shape, R.drawable.ic_vector_shape, R.string.shape, R.string.shape, EditMode.NORMAL, true),
    BORDER(R.drawable.ic_vector_border_off, R.drawable.ic_vector_border_off, R.string.border, R.string.border, EditMode.NORMAL, true),
    SHADOW_BORDER(R.drawable.ic_vector_frame_off, R.drawable.ic_vector_frame_off, R.string.border, R.string.border, EditMode.NORMAL, true),
    RATIO(R.drawable.ic_vector_ratio_off, R.drawable.ic_vector_ratio_off, R.string.ratio, R.string.ratio, EditMode.NORMAL, true),
    BACKDROP(R.drawable.ic_vector_background_off, R.drawable.ic_vector_background_off, R.string.background, R.string.background, EditMode.NORMAL, true),
    BACKGROUND(R.drawable.ic_vector_background_off, R.drawable.ic_vector_background_off, R.string.background, R.string.background, EditMode.NORMAL, true),
    /**
     * Most constants map to EditMode.NORMAL; GRAFFITI, TEXT, ADJUST, ADJUST_STICKER and RECOMMEND
     * are the ones tied to a specific edit mode.
     */
    GRAFFITI(R.drawable.ic_vector_graffiti_off, R.drawable.ic_vector_graffiti_off, R.string.graffiti_edit_name, R.string.graffiti_edit_name, EditMode.EDIT_GRAFFITI, true),
    TEXT(R.drawable.ic_vector_text_off, R.drawable.ic_vector_text_off, R.string.text, R.string.text, EditMode.EDIT_TEXT, true),
    FILTER(R.drawable.ic_vector_filter_off, R.drawable.ic_vector_filter_off, R.string.filter, R.string.filter, EditMode.NORMAL, true),
    STICKER(R.drawable.ic_vector_sticker_off, R.drawable.ic_vector_sticker_off, R.string.sticker, R.string.sticker, EditMode.NORMAL, true),
    ADD(R.drawable.ic_vector_add_photo, R.drawable.ic_vector_add_photo, R.string.add, R.string.add, EditMode.NORMAL, true),
    /**
     * ADJUST, ADJUST_STICKER, ADJUST_CROP, FIT and RECOMMEND are the constants with needHideTop
     * set to false.
     */
    ADJUST(R.drawable.ic_vector_adjust_off, R.drawable.ic_vector_adjust_off, R.string.adjust, R.string.adjust, EditMode.EDIT_PHOTO, false),
    FRAME(R.drawable.ic_vector_edit_frame, R.drawable.ic_vector_edit_frame, R.string.frame, R.string.frame, EditMode.NORMAL, true),
    ADJUST_PHOTO(R.drawable.ic_vector_adjust_photo, R.drawable.ic_vector_adjust_photo, R.string.adjust, R.string.adjust, EditMode.NORMAL, true),
    ADJUST_STICKER(R.drawable.ic_vector_adjust_photo, R.drawable.ic_vector_adjust_photo, R.string.adjust, R.string.adjust, EditMode.EDIT_STICKER, false),
    ADJUST_CROP(R.drawable.ic_vector_adjust_crop_normal, R.drawable.ic_vector_adjust_crop_normal, R.string.crop, R.string.crop, EditMode.NORMAL, false),
    /**
     * RECOMMEND is the type for which the adapter shows its badge view.
     */
    RECOMMEND(R.drawable.ic_ai_styler, R.drawable.ic_ai_styler, R.string.text_ai_style, R.string.text_ai_style, EditMode.RECOMMEND, false);

    private final EditMode editMode;
    @DrawableRes
    private final int imageResOff;
    @DrawableRes
    private final int imageResOn;
    @StringRes
    private final int textResOff;
    @StringRes
    private final int textResOn;

    private final boolean needHideTop;

    /**
     * Arguments come in the order off image, on image, off text, on text, mode, flag, which
     * differs from the getter order; swapping the two image ids would invert the icon for FIT.
     */
    EditToolBarType(@DrawableRes int imageResOff, @StringRes int imageResOn, @StringRes int textResOff, @StringRes int textResOn, EditMode editMode, boolean needHideTop) {
        this.imageResOff = imageResOff;
        this.imageResOn = imageResOn;
        this.textResOff = textResOff;
        this.textResOn = textResOn;
        this.editMode = editMode;
        this.needHideTop = needHideTop;
    }

    public EditMode getEditMode() {
        return editMode;
    }

    public int getImageResOff() {
        return imageResOff;
    }

    public int getImageResOn() {
        return imageResOn;
    }

    public int getTextResOff() {
        return textResOff;
    }

    public int getTextResOn() {
        return textResOn;
    }

    public boolean isNeedHideTop() {
        return needHideTop;
    }

}
