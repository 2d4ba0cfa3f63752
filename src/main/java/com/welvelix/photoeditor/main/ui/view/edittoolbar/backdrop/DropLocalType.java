/*
 * Lists the three local backdrop choices (album, transparent and palette), each tied to the
 * drawable resource shown for it, which getDrawableId returns.
 */
package com.welvelix.photoeditor.main.ui.view.edittoolbar.backdrop;

import androidx.annotation.DrawableRes;

import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;

public enum DropLocalType {
    LOCAL_ALBUM(R.drawable.img_backdrop_album),
    LOCAL_TRANSPARENT(R.drawable.img_backdrop_transparent),
    LOCAL_PALETTE(R.drawable.img_backdrop_palette);

    @DrawableRes
    private final int drawableId;

    DropLocalType(int drawableId) {
        this.drawableId = drawableId;
    }

    public int getDrawableId() {
        return drawableId;
    }
}
