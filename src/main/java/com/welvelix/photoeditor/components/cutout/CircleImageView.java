/*
 * Image view that shows a bitmap through a circular clip, outlines it with a gray 2dp ring and
 * paints a filled dot at its center. setCircleBitmap supplies the bitmap, its image matrix and the
 * first clip circle, and onDraw then draws the clipped image, the ring and the dot. Because onDraw
 * rebuilds the shared clipPath as the ring circle, later draws clip the image to that
 * view-centered circle instead.
 */
package com.welvelix.photoeditor.components.cutout;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;

import app.util.MediaUtils;

public class CircleImageView extends AppCompatImageView {
    public Path clipPath = new Path();
    public float fillRadius;
    public Paint borderPaint;
    public Paint fillPaint;

    public CircleImageView(final Context context, @Nullable final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleImageView(final Context context, @Nullable final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, 0);
        // init Border paint
        borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(MediaUtils.dpToPx(2.0F));
        borderPaint.setColor(Color.GRAY);
        // init Fill paint
        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(getResources().getColor(R.color.selector_preview_bg));
    }

    /**
     * The clip circle is centered at (radius, radius), so radius sets both its center offset and
     * its size; the matrix places the bitmap inside it.
     */
    public final void setCircleBitmap(final Bitmap src, final float radius, final Matrix matrix, final float fillRadius) {
        this.fillRadius = fillRadius;
        clipPath.reset();
        clipPath.addCircle(radius, radius, radius, Path.Direction.CCW);
        setImageBitmap(src);
        setScaleType(ImageView.ScaleType.MATRIX);
        setImageMatrix(matrix);
        invalidate();
    }

    @SuppressLint("DrawAllocation")
    @Override
    public final void onDraw(Canvas canvas) {
        canvas.save();
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        canvas.restore();
        clipPath.reset();
        // Insetting by half the stroke keeps the ring inside the view: width 100 with a 6px stroke
        // gives radius 47, so the stroke's outer edge lands at 50.
        clipPath.addCircle(getWidth() / 2F, getHeight() / 2F, getWidth() / 2F - borderPaint.getStrokeWidth() / 2, Path.Direction.CCW);
        canvas.drawPath(clipPath, borderPaint);
        // The dot's radius is half of fillRadius, so fillRadius 20 draws a dot of radius 10px.
        canvas.drawCircle(getWidth() / 2F, getHeight() / 2F, fillRadius / 2, fillPaint);
    }
}
