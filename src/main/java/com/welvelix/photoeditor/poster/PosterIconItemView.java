/*
 * Shows a fixed decoration on a poster. The constructor marks it unlocked, not in use and deaf to
 * touch, and drawContent paints the bitmap through baseMatrix, so transforms held in imageMatrix
 * do not apply to it. All six edit icons are off.
 */
package com.welvelix.photoeditor.poster;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;

/**
 * Decorative photo item for a poster design,
 * which is not in use and does not react to touch.
 */
@SuppressLint("ViewConstructor")
public final class PosterIconItemView extends PosterItemPhotoView {
    public PosterIconItemView(Context context, Bitmap currentBitmap, int originX, int originY, int width, int height) {
        super(context, currentBitmap, originX, originY, width, height);
        this.locked = false;
        // Both switches are off from the start, and nothing in this class turns them back on.
        setUsing(false);
        setEnableTouch(false);
    }

    @Override
    public final void drawContent(Canvas canvas) {
        // Uses baseMatrix rather than imageMatrix, so changes kept in imageMatrix never move or
        // scale this drawing.
        canvas.drawBitmap(currentBitmap, baseMatrix, bitmapPaint);
    }

    @Override
    public PhotoType getPhotoType() {
        return PhotoType.ICON;
    }

    @Override
    public final boolean hasDeleteIcon() {
        return false;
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
        return false;
    }

    @Override
    public final boolean hasMoveIcon() {
        return false;
    }
    @Override
    public final boolean hasScaleIcon() {
        return false;
    }
}
