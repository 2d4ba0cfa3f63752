/*
 * Tutorial entries, each with a title string, a body string and an illustration drawable, which
 * the getters return as raw resource ids. The constructor takes title, content and drawable in
 * that order, so arguments must follow it; swapping the two string ids would show the body text as
 * the title.
 */
package com.welvelix.photoeditor.main.model;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;

public enum TutorialShowType {
    TUTORIAL_FILTER(R.string.tutorial_filter_title, R.string.tutorial_filter_content, R.drawable.img_tutorial_filter),
    TUTORIAL_STICKER(R.string.tutorial_sticker_title, R.string.tutorial_sticker_content, R.drawable.img_tutorial_sticker),
    TUTORIAL_BACKGROUND(R.string.tutorial_background_title, R.string.tutorial_background_content, R.drawable.img_background_filter);

    @StringRes
    private final int title;
    @StringRes
    private final int content;
    @DrawableRes
    private final int drawable;


    TutorialShowType(@DrawableRes int title, int content, int drawable) {
        this.title = title;
        this.content = content;
        this.drawable = drawable;
    }

    public int getContent() {
        return content;
    }

    public int getDrawable() {
        return drawable;
    }

    public int getTitle() {
        return title;
    }
}
