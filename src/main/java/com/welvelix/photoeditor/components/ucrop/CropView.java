/*
 * Loading a photo or a size change lays the photo out centred in the view and resets the crop
 * rectangle, either to one restored from CropHistory or to the largest one of the chosen ratio.
 * Each finished change, a lifted finger, a layout or a ratio animation, converts the rectangle
 * into photo pixels in currentCropInfo; while the finger is down only cropRect moves. cropImage
 * reads savedCropInfo, which this class never assigns, so a caller must set it first. isAnimating
 * and isCropping block touch input while set.
 */
package com.welvelix.photoeditor.components.ucrop;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

import app.core.Logger2;
import app.crop.CropAnimUpdateListener;
import app.crop.CropEndListener;
import app.crop.CropHistory;
import app.crop.CropState;
import cropratio.IntPair;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.Iterator;

/**
 * Shows one photo fitted in the view with a crop rectangle over it. The rectangle is moved by
 * dragging inside it and resized by its corners, held to the chosen ratio unless the mode is free.
 * currentCropInfo follows the rectangle in the photo's pixels, with the photo's index as its mode;
 * cropImage cuts savedCropInfo out of the photo, writes it to a file, records it in CropHistory
 * and hands the file to cropListener.
 */
public class CropView extends View {

    public static final Logger2 LOGGER = Logger2.forClass(CropView.class);

    /**
     * Width and height are the pixel size of the cut, after clamping to the photo.
     */
    public interface CropCallback {
        void onCropped(File file, int width, int height);
    }

    public CropCallback cropListener;
    /**
     * Touches are ignored while true; cropImage sets it back to false on every way out.
     */
    public boolean isCropping;
    /**
     * Only read here: while true, touches are ignored.
     */
    public boolean isAnimating;
    /**
     * Rebuilt after layout, at the end of a drag and at the end of a ratio animation; its mode is
     * selectedPosition.
     */
    public CropState currentCropInfo;
    public CropState savedCropInfo;
    /**
     * The crop rectangle in view coordinates.
     */
    public RectF cropRect = new RectF();
    /**
     * Index of the photo; it is the mode of every CropState made here and the key for CropHistory
     * entries.
     */
    public int selectedPosition = -1;
    public boolean isFirst;
    @Nullable
    public IntPair ratio;

    private Bitmap bitmap;
    /**
     * Where the fitted photo lies in view coordinates; cropRect is kept inside it.
     */
    private final RectF imageRect = new RectF();
    private final Paint bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private final Paint dimPaint = new Paint();
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint gridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Half the side of the square hit box around each corner.
     */
    private final float touchSlop;
    /**
     * Smallest width and height a corner drag may give the rectangle.
     */
    private final float minSize;
    /**
     * 0 none, 1 moving, 2..5 the corner being dragged (top-left, top-right, bottom-right,
     * bottom-left).
     */
    private int dragMode;
    /**
     * Previous touch point, so each move applies only the step since the last event.
     */
    private float lastX;
    private float lastY;

    public CropView(Context context) {
        this(context, null);
    }

    public CropView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        // At density 2 the hit box extends 48 px each way and the minimum side is 96 px.
        touchSlop = 24 * density;
        minSize = 48 * density;
        dimPaint.setColor(Color.argb(140, 0, 0, 0));
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setColor(Color.WHITE);
        framePaint.setStrokeWidth(2 * density);
        gridPaint.setStyle(Paint.Style.STROKE);
        gridPaint.setColor(Color.argb(160, 255, 255, 255));
        gridPaint.setStrokeWidth(density);
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    /**
     * On the first layout after this, the rectangle last cropped for the same photo is restored.
     */
    public void setIsFirst(boolean isFirst) {
        this.isFirst = isFirst;
    }

    /**
     * Decodes the photo, at most 2048 pixels on its longer side.
     */
    public void setImageURI(@Nullable Uri uri) {
        if (uri == null) {
            return;
        }
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            // The first pass reads only the size, so the photo is not held in memory at full
            // resolution.
            try (InputStream in = getContext().getContentResolver().openInputStream(uri)) {
                BitmapFactory.decodeStream(in, null, options);
            }
            int sample = 1;
            // Integer division; for a 6000 x 4000 photo 6000 and 3000 are too large, 1500 is not,
            // so the sample is 4.
            while (Math.max(options.outWidth, options.outHeight) / sample > 2048) {
                sample *= 2;
            }
            options.inJustDecodeBounds = false;
            options.inSampleSize = sample;
            // The stream is opened again because the first decode consumed it.
            try (InputStream in = getContext().getContentResolver().openInputStream(uri)) {
                bitmap = BitmapFactory.decodeStream(in, null, options);
            }
        } catch (Exception e) {
            LOGGER.error("load image failed: " + uri, e);
            // With no bitmap, layoutImage returns at once and onDraw draws nothing.
            bitmap = null;
        }
        layoutImage();
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        layoutImage();
    }

    private void layoutImage() {
        // Called both from setImageURI and onSizeChanged; it does nothing until both the photo and
        // a size exist.
        if (bitmap == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        // The smaller scale makes the whole photo fit: a 2000 x 1500 photo in a 1080 x 1920 view
        // scales by 0.54 to 1080 x 810, placed at top 555.
        float scale = Math.min((float) getWidth() / bitmap.getWidth(), (float) getHeight() / bitmap.getHeight());
        float width = bitmap.getWidth() * scale;
        float height = bitmap.getHeight() * scale;
        imageRect.set((getWidth() - width) / 2f, (getHeight() - height) / 2f,
                (getWidth() + width) / 2f, (getHeight() + height) / 2f);
        RectF restored = null;
        if (isFirst) {
            // Cleared first, so later size changes reset the rectangle to the ratio fit rather
            // than restoring again.
            isFirst = false;
            CropHistory history = CropHistory.getInstance();
            if (history.history != null) {
                for (CropState state : history.history) {
                    if (state != null && state.mode == selectedPosition && state.bounds != null) {
                        // The loop keeps going, so the last matching entry wins.
                        restored = imageToView(state.bounds);
                    }
                }
            }
        }
        // Any layout not restoring from history discards the user's rectangle.
        cropRect = restored != null ? restored : fitRatio(imageRect, ratio);
        updateCropInfo();
    }

    /**
     * Takes ratio (width to height; null for free) and animates the rectangle to the largest one
     * of that ratio inside the photo, around the current center.
     */
    public void setCropMode(@Nullable IntPair ratio) {
        this.ratio = ratio;
        // Before layout only the ratio is stored; layoutImage applies it later.
        if (imageRect.isEmpty()) {
            return;
        }
        RectF target = fitRatio(imageRect, ratio);
        if (ratio == null) {
            // Free mode keeps the current rectangle, so the animation has no distance but still
            // ends with updateCropInfo.
            target = new RectF(cropRect);
        } else {
            float dx = cropRect.centerX() - target.centerX();
            float dy = cropRect.centerY() - target.centerY();
            // The shift toward the old centre is clamped so the target stays inside the photo;
            // with a photo 0 to 1080 wide, a 1:1 target at 135 to 945 and an old centre at x 200,
            // dx = -340 is clamped to -135, giving 0 to 810.
            dx = Math.max(imageRect.left - target.left, Math.min(imageRect.right - target.right, dx));
            dy = Math.max(imageRect.top - target.top, Math.min(imageRect.bottom - target.bottom, dy));
            target.offset(dx, dy);
        }
        RectF start = new RectF(cropRect);
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(300);
        // The listener gets the start rectangle and the distance each edge has to travel.
        animator.addUpdateListener(new CropAnimUpdateListener(this, start, target.left - start.left,
                target.top - start.top, target.right - start.right, target.bottom - start.bottom));
        animator.addListener(new CropEndListener(this, target));
        animator.addListener(new android.animation.AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(android.animation.Animator animation) {
                updateCropInfo();
            }
        });
        animator.start();
    }

    private static RectF fitRatio(RectF bounds, @Nullable IntPair ratio) {
        if (ratio == null || ratio.first <= 0 || ratio.second <= 0) {
            return new RectF(bounds);
        }
        // Fills the width first, then the height if the width is too much: in 1080 x 810 bounds,
        // 16:9 gives 1080 x 607.5, while 9:16 would need 1920 in height, so it becomes 455.6 x
        // 810.
        float wanted = (float) ratio.first / ratio.second;
        float width = bounds.width();
        float height = width / wanted;
        if (height > bounds.height()) {
            height = bounds.height();
            width = height * wanted;
        }
        return new RectF(bounds.centerX() - width / 2f, bounds.centerY() - height / 2f,
                bounds.centerX() + width / 2f, bounds.centerY() + height / 2f);
    }

    private float viewScale() {
        // Photo pixels per view pixel, for example 2000 / 1080 ≈ 1.85; it falls back to 1 so a
        // missing photo or empty layout never divides by zero.
        return bitmap == null || imageRect.width() == 0 ? 1f : bitmap.getWidth() / imageRect.width();
    }

    private RectF imageToView(RectF bounds) {
        float scale = 1f / viewScale();
        RectF rect = new RectF(imageRect.left + bounds.left * scale, imageRect.top + bounds.top * scale,
                imageRect.left + bounds.right * scale, imageRect.top + bounds.bottom * scale);
        // Clips a stored rectangle to the photo as now laid out.
        rect.intersect(imageRect);
        return rect;
    }

    private void updateCropInfo() {
        if (bitmap == null) {
            return;
        }
        float scale = viewScale();
        // Inverse of imageToView: a crop left 135 px from the photo's left edge at scale 1.85
        // starts at pixel 250.
        RectF bounds = new RectF((cropRect.left - imageRect.left) * scale, (cropRect.top - imageRect.top) * scale,
                (cropRect.right - imageRect.left) * scale, (cropRect.bottom - imageRect.top) * scale);
        // Keeps rounding and edge drags from giving bounds outside the bitmap.
        bounds.intersect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        currentCropInfo = new CropState(bounds, selectedPosition);
    }

    /**
     * Cuts savedCropInfo out of the photo and writes it as a JPEG in the cache folder; runs on a
     * worker thread. The crop is recorded in CropHistory for the photo's index before the listener
     * hears of the file.
     */
    public void cropImage() {
        CropState info = savedCropInfo;
        if (bitmap == null || info == null || info.bounds == null) {
            isCropping = false;
            return;
        }
        // Rounding can pass an edge, so the origin is clamped to zero and the size to what
        // remains: left 1990 with width 50 in a 2000 px photo gives width 10.
        int left = Math.max(0, Math.round(info.bounds.left));
        int top = Math.max(0, Math.round(info.bounds.top));
        int width = Math.min(bitmap.getWidth() - left, Math.round(info.bounds.width()));
        int height = Math.min(bitmap.getHeight() - top, Math.round(info.bounds.height()));
        if (width <= 0 || height <= 0) {
            isCropping = false;
            return;
        }
        // A bitmap of just the chosen pixels, written as a JPEG of quality 95.
        Bitmap cropped = Bitmap.createBitmap(bitmap, left, top, width, height);
        File dir = new File(getContext().getCacheDir(), "crop");
        dir.mkdirs();
        // The current time in the name gives each crop its own file.
        File file = new File(dir, "crop_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            cropped.compress(Bitmap.CompressFormat.JPEG, 95, out);
        } catch (Exception e) {
            LOGGER.error("save crop failed", e);
            isCropping = false;
            return;
        }
        CropHistory history = CropHistory.getInstance();
        if (history.history != null) {
            // Older entries for the same photo are removed first, so the history holds one entry
            // per index.
            Iterator<CropState> it = history.history.iterator();
            while (it.hasNext()) {
                CropState state = it.next();
                if (state != null && state.mode == selectedPosition) {
                    it.remove();
                }
            }
            // A copy, so later changes to savedCropInfo's bounds do not alter the history.
            history.history.add(new CropState(new RectF(info.bounds), selectedPosition));
        }
        isCropping = false;
        if (cropListener != null) {
            // Called even when the history list is null and nothing was recorded.
            cropListener.onCropped(file, width, height);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap == null) {
            return;
        }
        canvas.drawBitmap(bitmap, null, imageRect, bitmapPaint);
        Path outside = new Path();
        // With even-odd filling the area inside the photo but outside the crop rectangle is dimmed
        // and the crop rectangle stays clear.
        outside.setFillType(Path.FillType.EVEN_ODD);
        outside.addRect(imageRect, Path.Direction.CW);
        outside.addRect(cropRect, Path.Direction.CW);
        canvas.drawPath(outside, dimPaint);
        float thirdW = cropRect.width() / 3f;
        float thirdH = cropRect.height() / 3f;
        // Two vertical and two horizontal lines split the rectangle into thirds.
        for (int i = 1; i < 3; i++) {
            canvas.drawLine(cropRect.left + thirdW * i, cropRect.top, cropRect.left + thirdW * i, cropRect.bottom, gridPaint);
            canvas.drawLine(cropRect.left, cropRect.top + thirdH * i, cropRect.right, cropRect.top + thirdH * i, gridPaint);
        }
        canvas.drawRect(cropRect, framePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null || isAnimating || isCropping) {
            // Returning false lets the gesture go to other views.
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Corners are tested before the inside, so a touch near a corner resizes rather
                // than moves.
                dragMode = cornerAt(x, y);
                if (dragMode == 0 && cropRect.contains(x, y)) {
                    dragMode = 1;
                }
                lastX = x;
                lastY = y;
                // A touch outside both takes no further events of the gesture.
                return dragMode != 0;
            case MotionEvent.ACTION_MOVE:
                if (dragMode == 1) {
                    // The step is clamped so no edge leaves the photo: 20 px from the right edge,
                    // a move of 50 px to the right becomes 20.
                    float dx = Math.max(imageRect.left - cropRect.left, Math.min(imageRect.right - cropRect.right, x - lastX));
                    float dy = Math.max(imageRect.top - cropRect.top, Math.min(imageRect.bottom - cropRect.bottom, y - lastY));
                    cropRect.offset(dx, dy);
                } else if (dragMode > 1) {
                    dragCorner(x, y);
                }
                lastX = x;
                lastY = y;
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragMode = 0;
                // Photo-pixel bounds are updated only once the finger lifts.
                updateCropInfo();
                return true;
            default:
                return true;
        }
    }

    private int cornerAt(float x, float y) {
        // Order top-left, top-right, bottom-right, bottom-left; on a small rectangle the hit boxes
        // overlap and the first match wins.
        float[][] corners = {{cropRect.left, cropRect.top}, {cropRect.right, cropRect.top},
                {cropRect.right, cropRect.bottom}, {cropRect.left, cropRect.bottom}};
        for (int i = 0; i < corners.length; i++) {
            if (Math.abs(corners[i][0] - x) <= touchSlop && Math.abs(corners[i][1] - y) <= touchSlop) {
                return i + 2;
            }
        }
        return 0;
    }

    /**
     * Moves the dragged corner to (x, y) inside the photo, the opposite corner staying put; with a
     * ratio, the height follows the width.
     */
    private void dragCorner(float x, float y) {
        // The finger is clamped to the photo before the size is worked out.
        x = Math.max(imageRect.left, Math.min(imageRect.right, x));
        y = Math.max(imageRect.top, Math.min(imageRect.bottom, y));
        boolean left = dragMode == 2 || dragMode == 5;
        boolean top = dragMode == 2 || dragMode == 3;
        float anchorX = left ? cropRect.right : cropRect.left;
        float anchorY = top ? cropRect.bottom : cropRect.top;
        // The side opposite the dragged corner is the anchor; each side is at least minSize.
        float width = Math.max(minSize, Math.abs(anchorX - x));
        float height = Math.max(minSize, Math.abs(anchorY - y));
        if (ratio != null && ratio.first > 0 && ratio.second > 0) {
            float wanted = (float) ratio.first / ratio.second;
            // The height follows the width, and if there is not room above or below the anchor the
            // height is cut and the width follows it.
            height = width / wanted;
            float room = top ? anchorY - imageRect.top : imageRect.bottom - anchorY;
            if (height > room) {
                height = room;
                width = height * wanted;
            }
        }
        float newLeft = left ? anchorX - width : anchorX;
        float newTop = top ? anchorY - height : anchorY;
        // Dragging top-left with the anchor at (900, 1200), the finger at (300, 500), a 1:1 ratio
        // and the photo top at 555 gives width 600, height 600 and the rectangle 300, 600, 900,
        // 1200.
        RectF rect = new RectF(newLeft, newTop, newLeft + width, newTop + height);
        // A result reaching outside the photo, for example from minSize or a width larger than the
        // room to the side, is dropped and the rectangle stays as it was.
        if (imageRect.contains(rect)) {
            cropRect = rect;
        }
    }
}
