/*
 * Draws a photo for a free poster slot. drawContent opens an offscreen layer over the item's
 * border box and draws the bitmap through imageMatrix. It then draws the mask through tempMatrix,
 * which shifts by the negative offsets before applying imageMatrix, and restoring the layer
 * composites the result. Unlike the fixed variant, the enlarge and move icons are on while the
 * other four stay off, and photoIndex links the item to a photo slot through PhotoIndexProvider.
 */
package com.welvelix.photoeditor.poster;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;

/**
 * Marks a photo as a free poster item.
 */
@SuppressLint("ViewConstructor")
public final class PosterFreeItemView extends PosterItemPhotoView implements PosterItemView.PhotoIndexProvider {

    public int photoIndex;
    /**
     * Reused for the mask transform on every draw, so no Matrix is allocated per frame.
     */
    public final Matrix tempMatrix;

    public PosterFreeItemView(Context context, int photoIndex, Bitmap currentBitmap, int originX, int originY, int width, int height) {
        super(context, currentBitmap, originX, originY, width, height);
        this.locked = true;
        this.photoIndex = photoIndex;
        this.tempMatrix = new Matrix();
    }

    @Override
    public final void drawContent(Canvas canvas) {
        if (this.currentBitmap != null) {
            canvas.drawARGB(0, 0, 0, 0);
            // borderPoints[0],[1] and [4],[5] are the first and third mapped border points; they
            // bound the layer the mask works on.
            int saveCount = canvas.saveLayer(borderPoints[0], borderPoints[1], borderPoints[4], borderPoints[5], null,
                Canvas.ALL_SAVE_FLAG);
            // Draw the bitmap
            canvas.drawBitmap(this.currentBitmap, this.imageMatrix, this.bitmapPaint);
            this.bitmapPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
            this.bitmapPaint.setXfermode(null);
            Matrix matrix = this.tempMatrix;
            matrix.reset();
            // The offset comes before imageMatrix, so it is measured in the item's unscaled
            // coordinates.
            matrix.postTranslate(-offsetX, -offsetY);
            matrix.postConcat(this.imageMatrix);
            // Draw a mask
            drawMask(canvas, matrix);
            // Merges the layer back onto the canvas; without it, later drawing would stay inside
            // the layer.
            canvas.restoreToCount(saveCount);
        }
    }

    @Override
    public int getPhotoIndex() {
        return this.photoIndex;
    }

    @Override
    public PhotoType getPhotoType() {
        return PhotoType.FREE;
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
        return true;
    }

    @Override
    public final boolean hasMirrorIcon() {
        return false;
    }

    @Override
    public final boolean hasMoveIcon() {
        return true;
    }

    @Override
    public final boolean hasScaleIcon() {
        return false;
    }

    public void setPhotoIndex(int photoIndex) {
        this.photoIndex = photoIndex;
    }
}
