/*
 * Draws a locked photo for a fixed poster slot, clipped by the slot's mask. drawContent opens an
 * offscreen layer over the item's border box and draws the bitmap through imageMatrix. It then
 * draws the mask through a matrix that shifts by the negative offsets before applying imageMatrix,
 * and restoring the layer puts the result on the canvas. Every edit icon is off, and photoIndex,
 * readable through PhotoIndexProvider, ties the item to a photo slot.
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
 * Marks a photo as a fixed poster item.
 */
@SuppressLint("ViewConstructor")
public final class PosterFixedItemView extends PosterItemPhotoView implements PosterItemView.PhotoIndexProvider {

    /**
     * Reported by getPhotoIndex; setPhotoIndex can reassign it after construction.
     */
    public int photoIndex;
    /**
     * Reused by each drawContent call instead of allocating a Matrix per frame, and reset before
     * every use.
     */
    public final Matrix tempMatrix;

    public PosterFixedItemView(Context context, int photoIndex, Bitmap currentBitmap, int originX, int originY, int width, int height) {
        super(context, currentBitmap, originX, originY, width, height);
        this.locked = true;
        this.photoIndex = photoIndex;
        this.tempMatrix = new Matrix();
    }

    @Override
    public final void drawContent(Canvas canvas) {
        if (this.currentBitmap != null) {
            canvas.drawARGB(0, 0, 0, 0);
            // The layer spans from borderPoints[0],[1] to borderPoints[4],[5], the first and third
            // mapped border points, so the mask only touches pixels inside that box before the
            // layer is merged back.
            int saveCount = canvas.saveLayer(borderPoints[0], borderPoints[1], borderPoints[4], borderPoints[5], null, Canvas.ALL_SAVE_FLAG);
            Matrix matrix = this.tempMatrix;
            matrix.reset();
            matrix.postConcat(this.imageMatrix);
            // Draw the bitmap
            canvas.drawBitmap(this.currentBitmap, matrix, this.bitmapPaint);
            this.bitmapPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
            this.bitmapPaint.setXfermode(null);
            matrix.reset();
            // Translating first and concatenating imageMatrix afterwards applies the offset in the
            // item's own coordinates, before any scale or rotation.
            matrix.postTranslate(-offsetX, -offsetY);
            matrix.postConcat(this.imageMatrix);
            // Draw a mask
            drawMask(canvas, matrix);
            canvas.restoreToCount(saveCount);
        }
    }

    @Override
    public int getPhotoIndex() {
        return this.photoIndex;
    }

    @Override
    public PhotoType getPhotoType() {
        return PhotoType.FIXED;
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

    public void setPhotoIndex(int photoIndex) {
        this.photoIndex = photoIndex;
    }
}
