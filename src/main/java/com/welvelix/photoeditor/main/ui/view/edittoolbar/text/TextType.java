/*
 * Lists the tabs of the text editing toolbar. Each constant carries two drawable ids: an icon for
 * the inactive ("off") state and one for the active ("on") state. Callers pick one by selection
 * state. Declaration order defines ordinal() and values(), so any list built from values() shows
 * the tabs in this order.
 */
package com.welvelix.photoeditor.main.ui.view.edittoolbar.text;

import androidx.annotation.DrawableRes;

import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;

public enum TextType {

    INPUT(R.drawable.ic_vector_text_input_off, R.drawable.ic_vector_text_input_on),
    COLOR(R.drawable.ic_vector_text_color_off, R.drawable.ic_vector_text_color_on),
    WATERMARK(R.drawable.ic_vector_text_watermark_off, R.drawable.ic_vector_text_watermark_on),
    FONT(R.drawable.ic_vector_text_font_off, R.drawable.ic_vector_text_font_on),
    BACKGROUND(R.drawable.ic_vector_text_bg_off, R.drawable.ic_vector_text_bg_on),
    ALIGN(R.drawable.ic_vector_text_align_off, R.drawable.ic_vector_text_align_on),
    ;

    /**
     * Icon used when the tab is not selected. imageResOn below is its selected counterpart.
     */
    @DrawableRes
    private final int imageResOff;
    @DrawableRes
    private final int imageResOn;

    TextType(int imageResOff, int imageResOn) {
        this.imageResOff = imageResOff;
        this.imageResOn = imageResOn;
    }

    public int getImageResOff() {
        return imageResOff;
    }

    public int getImageResOn() {
        return imageResOn;
    }
}
