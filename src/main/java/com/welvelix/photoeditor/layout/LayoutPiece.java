package com.welvelix.photoeditor.layout;

import android.animation.ValueAnimator;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import app.floatimage.LayoutMatrixUtils;
import app.floatimage.PieceShape;
import app.floatimage.ZoomAnimationListener;

/**
 * One photo of a collage, drawn through matrix and clipped to its area (shape). previousMatrix
 * keeps the matrix from the start of a gesture or animation.
 */
public class LayoutPiece {
    public Drawable drawable;
    public Bitmap bitmap;
    public PieceShape shape;
    public final Matrix matrix = new Matrix();
    public final Matrix previousMatrix = new Matrix();
    private final RectF drawableRect = new RectF();
    private final RectF mappedRect = new RectF();
    private ValueAnimator animator;

    public LayoutPiece(Bitmap bitmap, PieceShape shape) {
        this.shape = shape;
        setBitmap(bitmap);
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        BitmapDrawable bitmapDrawable = new BitmapDrawable(null, bitmap);
        // Drawn at the bitmap's own size, whatever the screen density.
        bitmapDrawable.setTargetDensity(bitmap.getDensity());
        this.drawable = bitmapDrawable;
        drawable.setBounds(0, 0, getWidth(), getHeight());
        drawableRect.set(0, 0, getWidth(), getHeight());
    }

    public int getWidth() {
        return bitmap == null ? drawable.getIntrinsicWidth() : bitmap.getWidth();
    }

    public int getHeight() {
        return bitmap == null ? drawable.getIntrinsicHeight() : bitmap.getHeight();
    }

    public void draw(Canvas canvas) {
        canvas.save();
        canvas.clipPath(shape.getPath());
        canvas.concat(matrix);
        drawable.draw(canvas);
        canvas.restore();
    }

    /**
     * The photo's rectangle as drawn, in view coordinates (ignoring rotation).
     */
    public RectF getMappedBounds() {
        matrix.mapRect(mappedRect, drawableRect);
        return mappedRect;
    }

    public PointF getMappedCenter() {
        RectF rect = getMappedBounds();
        return new PointF(rect.centerX(), rect.centerY());
    }

    public boolean contains(float x, float y) {
        return shape.contains(x, y);
    }

    public void record() {
        previousMatrix.set(matrix);
    }

    public void translate(float dx, float dy) {
        matrix.postTranslate(dx, dy);
    }

    public void zoom(float scaleX, float scaleY, PointF pivot) {
        matrix.postScale(scaleX, scaleY, pivot.x, pivot.y);
    }

    public void rotate(float degrees) {
        PointF center = getMappedCenter();
        matrix.postRotate(degrees, center.x, center.y);
    }

    /**
     * Mirrors the photo about its own centre: (-1, 1) flips it left to right, (1, -1) top to
     * bottom.
     */
    public void flip(float scaleX, float scaleY) {
        PointF center = getMappedCenter();
        matrix.postScale(scaleX, scaleY, center.x, center.y);
    }

    /**
     * Centres the photo on its area, scaled so that it covers the whole area.
     */
    public void fillArea() {
        matrix.set(LayoutMatrixUtils.createFitMatrix(shape, drawable));
        record();
    }

    /**
     * True when the drawn photo covers the whole area.
     */
    public boolean isFilledArea() {
        RectF area = shape.getBounds();
        float[] corners = LayoutMatrixUtils.rectToPoints(drawableRect);
        matrix.mapPoints(corners);
        RectF mapped = LayoutMatrixUtils.getBoundsOfPoints(corners);
        return LayoutMatrixUtils.getMatrixScale(matrix) >= LayoutMatrixUtils.computeScaleFactor(this) - 0.001f
                && mapped.left <= area.left + 0.5f && mapped.top <= area.top + 0.5f
                && mapped.right >= area.right - 0.5f && mapped.bottom >= area.bottom - 0.5f;
    }

    /**
     * Scales up and shifts the photo, animated on view, until it covers its area again. Does
     * nothing when it already does.
     */
    public void updatePieceMatrix(View view) {
        if (isFilledArea()) {
            return;
        }
        record();
        float startScale = LayoutMatrixUtils.getMatrixScale(matrix);
        float endScale = Math.max(startScale, LayoutMatrixUtils.computeScaleFactor(this));
        PointF pivot = new PointF(shape.getCenter().x, shape.getCenter().y);
        Matrix target = new Matrix(matrix);
        target.postScale(endScale / startScale, endScale / startScale, pivot.x, pivot.y);
        float[] corners = LayoutMatrixUtils.rectToPoints(drawableRect);
        target.mapPoints(corners);
        RectF mapped = LayoutMatrixUtils.getBoundsOfPoints(corners);
        RectF area = shape.getBounds();
        float dx = 0;
        float dy = 0;
        if (mapped.left > area.left) {
            dx = area.left - mapped.left;
        } else if (mapped.right < area.right) {
            dx = area.right - mapped.right;
        }
        if (mapped.top > area.top) {
            dy = area.top - mapped.top;
        } else if (mapped.bottom < area.bottom) {
            dy = area.bottom - mapped.bottom;
        }
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(300);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(new ZoomAnimationListener(this, startScale, endScale, dx, dy, pivot, view));
        animator.start();
    }
}
