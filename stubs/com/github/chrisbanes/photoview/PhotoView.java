// Stand-in for com.github.chrisbanes.photoview.PhotoView (PhotoView library, not served by Maven Central).
package com.github.chrisbanes.photoview;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An ImageView that shows its drawable fitted and centred and lets the user zoom it with two
 * fingers, between 1x and 3x; the zoom is made about the fingers' focus point.
 */
public class PhotoView extends AppCompatImageView {
    private static final float MIN_SCALE = 1.0f;
    private static final float MAX_SCALE = 3.0f;

    private final Matrix mBaseMatrix = new Matrix();
    private final Matrix mSuppMatrix = new Matrix();
    private final Matrix mDrawMatrix = new Matrix();
    private final float[] mMatrixValues = new float[9];
    private ScaleGestureDetector mScaleDetector;
    private OnScaleChangedListener mScaleChangeListener;

    public PhotoView(Context context, AttributeSet attr) {
        super(context, attr);
        super.setScaleType(ScaleType.MATRIX);
        mScaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float factor = detector.getScaleFactor();
                if (Float.isNaN(factor) || Float.isInfinite(factor)) {
                    return false;
                }
                float scale = getScale();
                if ((scale < MAX_SCALE || factor < 1f) && (scale > MIN_SCALE || factor > 1f)) {
                    factor = Math.max(MIN_SCALE / scale, Math.min(MAX_SCALE / scale, factor));
                    scaleBy(factor, detector.getFocusX(), detector.getFocusY());
                }
                return true;
            }
        });
    }

    public void setOnScaleChangeListener(OnScaleChangedListener onScaleChangedListener) {
        mScaleChangeListener = onScaleChangedListener;
    }

    /** The current zoom, 1 when the drawable is just fitted. */
    public float getScale() {
        mSuppMatrix.getValues(mMatrixValues);
        return (float) Math.sqrt(Math.pow(mMatrixValues[Matrix.MSCALE_X], 2)
                + Math.pow(mMatrixValues[Matrix.MSKEW_Y], 2));
    }

    /** Zooms to scale (between 1 and 3) about the centre of the view. */
    public void setScale(float scale) {
        if (scale < MIN_SCALE || scale > MAX_SCALE) {
            throw new IllegalArgumentException("Scale must be within the range of minScale and maxScale");
        }
        mSuppMatrix.setScale(scale, scale, getWidth() / 2f, getHeight() / 2f);
        applyMatrix();
    }

    private void scaleBy(float factor, float focusX, float focusY) {
        // No bounds correction follows the zoom here, so zooming about a point near an edge can
        // leave empty space beside the image and shift it off-centre. The real PhotoView checks
        // the matrix after each change, keeping a zoomed image against the view's edges and
        // centring one smaller than the view.
        mSuppMatrix.postScale(factor, factor, focusX, focusY);
        applyMatrix();
        if (mScaleChangeListener != null) {
            mScaleChangeListener.onScaleChange(factor, focusX, focusY);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only the two-finger zoom is handled in this stub, and every other touch falls through to
        // the plain ImageView. The real PhotoView also drags a zoomed image, flings it and zooms
        // on a double tap.
        if (getDrawable() != null) {
            mScaleDetector.onTouchEvent(event);
            if (event.getPointerCount() > 1 || mScaleDetector.isInProgress()) {
                return true;
            }
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        updateBaseMatrix();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateBaseMatrix();
    }

    /** Fits the drawable into the view, centred, and drops any zoom. */
    private void updateBaseMatrix() {
        Drawable d = getDrawable();
        mBaseMatrix.reset();
        mSuppMatrix.reset();
        int viewWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        int viewHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        if (d != null && viewWidth > 0 && viewHeight > 0 && d.getIntrinsicWidth() > 0 && d.getIntrinsicHeight() > 0) {
            float scale = Math.min((float) viewWidth / d.getIntrinsicWidth(), (float) viewHeight / d.getIntrinsicHeight());
            mBaseMatrix.setScale(scale, scale);
            mBaseMatrix.postTranslate((viewWidth - d.getIntrinsicWidth() * scale) / 2f,
                    (viewHeight - d.getIntrinsicHeight() * scale) / 2f);
        }
        applyMatrix();
    }

    private void applyMatrix() {
        mDrawMatrix.set(mBaseMatrix);
        mDrawMatrix.postConcat(mSuppMatrix);
        setImageMatrix(mDrawMatrix);
    }
}
