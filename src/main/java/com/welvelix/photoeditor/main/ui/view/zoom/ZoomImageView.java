/*
 * Shows a bitmap through an image matrix so it can be dragged and pinched inside a fixed cell.
 * fitImage sets the starting centre-crop scale whenever the bitmap or the view size changes, and
 * that scale becomes the lower zoom bound. The pinch listener and onTouchEvent both append changes
 * to the shared imageMatrix and then call keepCovered, which pulls the picture back over the
 * view's edges. onDraw clips to a rounded rectangle when radius is positive and draws the
 * selection border on top.
 */
package com.welvelix.photoeditor.main.ui.view.zoom;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

/**
 * Picture cell of a stitched image. The picture first fills the cell (centre crop); while the
 * cell is unlocked it can be dragged and pinched, never leaving a gap at the edges. Corners are
 * rounded by the radius, and a selected cell gets a border.
 */
public class ZoomImageView extends AppCompatImageView {

    /**
     * Upper zoom bound relative to baseScale, so the picture can grow to at most four times its
     * centre-crop size.
     */
    private static final float MAX_SCALE = 4f;

    private final Matrix imageMatrix = new Matrix();
    private final RectF imageBounds = new RectF();
    private final RectF viewBounds = new RectF();
    private final Path clipPath = new Path();
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final ScaleGestureDetector scaleDetector;
    /**
     * Centre-crop scale from fitImage; pinching never goes below it, which keeps the picture at
     * least as large as the view on both axes.
     */
    private float baseScale = 1f;
    /**
     * Previous pointer position; each ACTION_MOVE translates by the difference from it.
     */
    private float lastX;
    private float lastY;
    private boolean unLock = true;
    private boolean isSelected;
    private int radius;

    public ZoomImageView(Context context) {
        this(context, null);
    }

    public ZoomImageView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ZoomImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // With MATRIX the view draws through the matrix given to setImageMatrix; other scale types
        // would ignore it.
        setScaleType(ScaleType.MATRIX);
        borderPaint.setStyle(Paint.Style.STROKE);
        // A 2dp stroke, converted to pixels by the screen density.
        borderPaint.setStrokeWidth(2f * context.getResources().getDisplayMetrics().density);
        borderPaint.setColor(0xFFFF5A5F);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float current = currentScale();
                float factor = detector.getScaleFactor();
                // Clamps the scale the gesture asks for to [baseScale, baseScale * 4]; e.g. base
                // 0.5, current 1.8 and factor 1.25 ask for 2.25, which is cut to 2.0.
                float target = Math.max(baseScale, Math.min(baseScale * MAX_SCALE, current * factor));
                // Rewrites the factor so that applying it to the current scale lands exactly on
                // the clamped target: 2.0 / 1.8 ≈ 1.11.
                factor = target / current;
                imageMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                // Scaling about the focus point can open a gap at an edge, so the picture is
                // shifted back over the view.
                keepCovered();
                return true;
            }
        });
    }

    /**
     * Whether the picture may be moved and zoomed by touch.
     */
    public void setUnLock(boolean unLock) {
        this.unLock = unLock;
    }

    public void setIsSelected(boolean selected) {
        isSelected = selected;
        invalidate();
    }

    public void setRadius(int radius) {
        this.radius = radius;
        invalidate();
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        super.setImageBitmap(bm);
        // Recomputes the crop for the new bitmap; before layout fitImage returns early and
        // onSizeChanged does the fit later.
        fitImage();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Runs again on every resize, which resets any zoom and pan the user made.
        fitImage();
    }

    /**
     * Reads only the x scale; the code only ever applies uniform scales and translations, so x
     * stands for both axes.
     */
    private float currentScale() {
        float[] values = new float[9];
        imageMatrix.getValues(values);
        return values[Matrix.MSCALE_X];
    }

    /**
     * Centre crop of the picture into the view.
     */
    private void fitImage() {
        Drawable drawable = getDrawable();
        // Without a drawable or a laid-out size there is nothing to fit, and the matrix keeps its
        // old value.
        if (drawable == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        int dw = drawable.getIntrinsicWidth();
        int dh = drawable.getIntrinsicHeight();
        if (dw <= 0 || dh <= 0) {
            return;
        }
        // The larger ratio makes the picture cover both sides; e.g. a 1000x500 picture in a
        // 300x300 view gets max(0.3, 0.6) = 0.6 and becomes 600x300.
        baseScale = Math.max(getWidth() / (float) dw, getHeight() / (float) dh);
        imageMatrix.reset();
        imageMatrix.postScale(baseScale, baseScale);
        // Centres the overflow: for that 600x300 result x moves by (300 - 600) / 2 = -150 and y by
        // 0.
        imageMatrix.postTranslate((getWidth() - dw * baseScale) / 2f, (getHeight() - dh * baseScale) / 2f);
        setImageMatrix(imageMatrix);
    }

    /**
     * Moves the picture back so that it covers the whole view.
     */
    private void keepCovered() {
        Drawable drawable = getDrawable();
        if (drawable == null) {
            return;
        }
        // Maps the drawable's own rectangle through the matrix to find where it is drawn, in view
        // pixels.
        imageBounds.set(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        imageMatrix.mapRect(imageBounds);
        float dx = 0f;
        float dy = 0f;
        // Since the picture is never smaller than the view, at most one side per axis can show a
        // gap, so moving that side flush is enough; e.g. left at 20 gives dx = -20.
        if (imageBounds.left > 0) {
            dx = -imageBounds.left;
        } else if (imageBounds.right < getWidth()) {
            dx = getWidth() - imageBounds.right;
        }
        if (imageBounds.top > 0) {
            dy = -imageBounds.top;
        } else if (imageBounds.bottom < getHeight()) {
            dy = getHeight() - imageBounds.bottom;
        }
        imageMatrix.postTranslate(dx, dy);
        setImageMatrix(imageMatrix);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Locked or empty cells fall back to default touch handling and keep their matrix.
        if (!unLock || getDrawable() == null) {
            return super.onTouchEvent(event);
        }
        // The detector sees every event first, so its isInProgress state is current for the move
        // check below.
        scaleDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Drags only with one finger and no pinch running; otherwise a pinch would also
                // pan the picture.
                if (!scaleDetector.isInProgress() && event.getPointerCount() == 1) {
                    imageMatrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
                    keepCovered();
                }
                // Updated even when no drag happened, so the next single-finger move does not jump
                // by the distance covered during the pinch.
                lastX = event.getX();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // When a finger lifts, tracking moves to the other finger so the picture does not
                // jump: pointer 1 is used if pointer 0 is the one lifting, else pointer 0.
                int remaining = event.getActionIndex() == 0 ? 1 : 0;
                lastX = event.getX(remaining);
                lastY = event.getY(remaining);
                break;
            default:
                break;
        }
        // Consuming every event keeps the following MOVE and UP events coming to this view.
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        viewBounds.set(0, 0, getWidth(), getHeight());
        // Only the picture is clipped; the border is drawn after restore, outside the clip.
        if (radius > 0) {
            clipPath.reset();
            clipPath.addRoundRect(viewBounds, radius, radius, Path.Direction.CW);
            canvas.save();
            canvas.clipPath(clipPath);
            super.onDraw(canvas);
            canvas.restore();
        } else {
            super.onDraw(canvas);
        }
        if (isSelected) {
            // A stroke is centred on its path, so insetting by half its width keeps the whole
            // border inside the view.
            float inset = borderPaint.getStrokeWidth() / 2f;
            viewBounds.inset(inset, inset);
            canvas.drawRoundRect(viewBounds, radius, radius, borderPaint);
        }
    }
}
