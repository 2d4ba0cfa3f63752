/*
 * Lists the two text background fill kinds. Each constant carries the string resource id of its
 * label, which getStringId returns.
 */
package com.welvelix.photoeditor.main.ui.view.edittoolbar.text;

import androidx.annotation.StringRes;

import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;

public enum TextBgType {

    SOLID(R.string.solid),
    GRADIENT(R.string.gradient);

    @StringRes
    private final int stringId;

    TextBgType(int stringId) {
        this.stringId = stringId;
    }

    public int getStringId() {
        return stringId;
    }
}
