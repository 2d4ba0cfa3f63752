/*
 * Draws a locked photo slot: the scaled photo goes into an offscreen layer bounded by the item's
 * border, then the placeholder from drawMask is drawn over it through a matrix that follows the
 * photo's own transform. photoIndex tells callers which slot this is, through PhotoIndexProvider,
 * and setPhotoIndex can change it later. Of the action icons, only enlarge and delete are offered.
 */
package com.welvelix.photoeditor.poster;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;

@SuppressLint("ViewConstructor")
public final class PosterItemLimitView extends PosterItemPhotoView implements PosterItemView.PhotoIndexProvider {

    /**
     * Scratch matrix that drawContent rebuilds on every frame.
     */
    public final Matrix matrix;
    public int photoIndex;

    public PosterItemLimitView(final Context context, int photoIndex, Bitmap srcBitmap,
        int originX, int originY,
        int width, int height
    ) {
        super(context, srcBitmap, originX, originY,
            width, height);

        locked = true;
        this.photoIndex = photoIndex;

        matrix = new Matrix();
    }

    @Override
    public final void drawContent(Canvas canvas) {

        if (currentBitmap != null) {
            canvas.drawARGB(0, 0, 0, 0);

            // The layer spans the border points at indices 0-1 and 4-5 and is merged back by
            // restoreToCount, so both draws stay inside that box.
            final int layerId = canvas.saveLayer(borderPoints[0], borderPoints[1], borderPoints[4], borderPoints[5], null, Canvas.ALL_SAVE_FLAG);

            canvas.drawBitmap(currentBitmap, imageMatrix, bitmapPaint);
            bitmapPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
            bitmapPaint.setXfermode(null);

            // Reset is needed because drawMask appends its centering translation to this same
            // matrix on each call.
            matrix.reset();
            // A bitmap point p ends up at imageMatrix(p − offset), which undoes the overflow that
            // scaleToFill left on each side.
            matrix.postTranslate(-offsetX, -offsetY);
            matrix.postConcat(imageMatrix);
            drawMask(canvas, matrix);

            canvas.restoreToCount(layerId);
        }
    }

    @Override
    public int getPhotoIndex() {
        return photoIndex;
    }

    @Override
    public PhotoType getPhotoType() {
        return PhotoType.LIMIT;
    }

    @Override
    public final boolean hasEnlargeIcon() {
        return true;
    }

    @Override
    public final boolean hasDeleteIcon() {
        return true;
    }

    @Override
    public final boolean hasMoveIcon() {
        return false;
    }

    @Override
    public final boolean hasEditIcon() {
        return false;
    }

    @Override
    public final boolean hasMirrorIcon() {
        return false;
    }

    @Override
    public final boolean hasScaleIcon() {
        return false;
    }

    public void setPhotoIndex(int value) {
        photoIndex = value;
    }
}
