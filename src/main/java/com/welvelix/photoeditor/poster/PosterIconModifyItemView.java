/*
 * Shows a poster decoration the user may change. It is drawn through imageMatrix, so its
 * transforms follow the item, and its border is dashed. Only the delete, mirror and scale icons
 * are offered; edit, enlarge and move stay off.
 */
package com.welvelix.photoeditor.poster;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;

import app.util.MediaUtils;

/**
 * Decorative photo item for a poster design that can be modified.
 */
@SuppressLint("ViewConstructor")
public final class PosterIconModifyItemView extends PosterItemPhotoView {
    public PosterIconModifyItemView(Context context, Bitmap currentBitmap, int originX, int originY, int width, int height) {
        super(context, currentBitmap, originX, originY, width, height);
        // Unlocked, unlike the fixed and free photo items, which lock themselves.
        this.locked = false;
    }

    @Override
    public final void drawContent(Canvas canvas) {
        canvas.drawBitmap(this.currentBitmap, this.imageMatrix, this.bitmapPaint);
    }

    @Override
    public PhotoType getPhotoType() {
        return PhotoType.ICON_MODIFY;
    }

    @Override
    public final void initPaints() {
        // Calls the base first so that borderPaint exists, then gives its stroke a dash pattern of
        // 4dp lines and 2dp gaps, converted to pixels for the device density.
        super.initPaints();
        borderPaint.setPathEffect(new DashPathEffect(new float[]{
            MediaUtils.dpToPx(4), MediaUtils.dpToPx(2)
        }, 0));
    }

    @Override
    public final boolean hasDeleteIcon() {
        return true;
    }

    @Override
    public final boolean hasEditIcon() {
        return false;
    }

    @Override
    public final boolean hasEnlargeIcon() {
        return false;
    }

    @Override
    public final boolean hasMirrorIcon() {
        return true;
    }

    @Override
    public final boolean hasMoveIcon() {
        return false;
    }

    @Override
    public final boolean hasScaleIcon() {
        return true;
    }
}
