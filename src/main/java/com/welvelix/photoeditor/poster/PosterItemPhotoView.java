/*
 * Base for poster photo items. The constructor scales the bitmap to cover the item's width and
 * height and keeps half the overflow as offsetX and offsetY. It then builds paints, icons, points
 * and matrices and moves the base matrix to the origin before syncing. The constructor calls the
 * subclass's getPhotoType before the subclass's own fields exist, and only TEXT_MODIFY unlocks the
 * item. setBitmap swaps the image later.
 */
package com.welvelix.photoeditor.poster;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.Point;
import android.view.GestureDetector;

import java.util.Locale;

import app.core.Logger2;

@SuppressLint("ViewConstructor")
public abstract class PosterItemPhotoView extends PosterItemView {

    public static final Logger2 logger = new Logger2("PosterItemPhotoView");

    /** 相对于源图像的偏移量 */
    public final float offsetX;
    public final float offsetY;

    public PosterItemPhotoView(final Context context, Bitmap srcBitmap, int originX, int originY, int width, int height) {
        super(context);

        locked = true;
        this.width = width;
        this.height = height;

        // width and height must already be assigned here, because scaleToFill reads them.
        sourceBitmap = scaleToFill(srcBitmap);
        currentBitmap = sourceBitmap;

        String format = String.format(Locale.getDefault(), "==> poster item view srcBitmap size: %s, width:%d,height:%d", currentBitmap.toString(), currentBitmap.getWidth(), currentBitmap.getHeight());
        logger.debug(format);

        addRecycleBitmaps(com.blankj.utilcode.util.CollectionUtils.newArrayList(new Bitmap[]{mirroredBitmap}));

        // For example, a 200x100 bitmap in a 100x100 item gives offsetX 50 and offsetY 0. These
        // are final, so they keep these values after setBitmap.
        offsetX = (currentBitmap.getWidth() - this.width) / 2.0f;
        offsetY = (currentBitmap.getHeight() - this.height) / 2.0f;

        photoType = getPhotoType();

        if(photoType == PhotoType.TEXT_MODIFY) {

            locked = false;
        }

        initPaints();
        this.originX = originX;
        this.originY = originY;

        loadIcons();
        initPoints();
        initMatrices();
        // originX and originY must be set before this translation, and syncMatrices then spreads
        // it to the other matrices.
        baseMatrix.postTranslate(this.originX, this.originY);
        syncMatrices();

        borderPath = new Path();

        rotation = lastAngle = angleBetween(new Point(this.width, 0), new Point(this.width, this.height));
        lastDistance = 1000.0f;

        gestureDetector = new GestureDetector(context, new PosterGestureListener());
    }

    @Override
    public final void resetLayout() {
        syncMatrices();
        invalidate();
    }

    /**
     * Replaces both the source and current bitmaps with a fill-scaled copy and registers it for
     * recycling. postInvalidate queues a redraw and may be called off the UI thread.
     */
    public void setBitmap(Bitmap value) {

        value = scaleToFill(value);
        currentBitmap = value;
        sourceBitmap = value;

        addRecycleBitmaps(com.blankj.utilcode.util.CollectionUtils.newArrayList(new Bitmap[]{value}));

        postInvalidate();
    }

    /*-------------------------------draw part---------------------------------*/

    public final void drawMask(Canvas canvas, Matrix matrix) {
        if (locked) {
            Bitmap bitmap = this.placeholderBitmap;
            float value0 = currentBitmap.getWidth() / 2.0f - bitmap.getWidth() / 2.0f;
            float value1 = currentBitmap.getHeight() / 2.0f - bitmap.getHeight() / 2.0f;
            matrix.postTranslate(value0, value1);

            if (!bitmap.isRecycled()) {

                canvas.drawBitmap(bitmap, matrix, bitmapPaint);
            }
        }
    }

    /**
     * Uses the larger ratio so the result covers width by height; for 200x100 into 100x100 the
     * ratios are 0.5 and 1.0, leaving 200x100. The casts truncate, and a zero width or height
     * gives a zero target, which createScaledBitmap rejects.
     */
    public final Bitmap scaleToFill(Bitmap bitmap) {

        int bitmapWidth = bitmap.getWidth();
        int bitmapHeight = bitmap.getHeight();

        float widthScale = (width * 1.f) / bitmapWidth;
        float heightScale = (height * 1.f) / bitmapHeight;

        float maxScale = Math.max(widthScale, heightScale);

        int targetWidth = (int) (bitmapWidth * maxScale);
        int targetHeight = (int) (bitmapHeight * maxScale);

        Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap, targetWidth, targetHeight, true);

        return scaledBitmap;
    }

}
