/*
 * Draws a faint full ring and then, over it, one of two arcs. One is an arc of 360 * progress /
 * max degrees starting at the top. When indeterminate, the other is a 90-degree arc whose start
 * moves 6 degrees each frame. The spin keeps itself going by requesting another animation frame
 * from every onDraw, so it advances only while the view is being drawn.
 */
package com.welvelix.common.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A ring that fills clockwise from the top as progress grows towards max; when indeterminate a
 * quarter arc turns round instead.
 */
public class CircularProgressBar extends View {

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private int max = 100;
    private int progress;
    private boolean indeterminate;
    private float startAngle;

    public CircularProgressBar(Context context) {
        this(context, null);
    }

    public CircularProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A 4 dp stroke, converted to pixels with the display density and shared by both paints.
        float stroke = 4 * getResources().getDisplayMetrics().density;
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeWidth(stroke);
        trackPaint.setColor(Color.argb(0x33, 0, 0, 0));
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(stroke);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setColor(Color.BLUE);
    }

    public void setProgressColor(int color) {
        progressPaint.setColor(color);
        invalidate();
    }

    public void setIndeterminate(boolean indeterminate) {
        this.indeterminate = indeterminate;
        invalidate();
    }

    public void setMax(int max) {
        this.max = max;
        invalidate();
    }

    public void setProgress(int progress) {
        // Progress is clamped into 0..max using the max in force at the time of the call, so 150
        // with max 100 stores 100.
        this.progress = Math.max(0, Math.min(progress, max));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float half = progressPaint.getStrokeWidth() / 2;
        // The oval is inset by half the stroke inside the padding, so the stroke is not cut off at
        // the view's edges.
        bounds.set(getPaddingLeft() + half, getPaddingTop() + half,
                getWidth() - getPaddingRight() - half, getHeight() - getPaddingBottom() - half);
        canvas.drawOval(bounds, trackPaint);
        if (indeterminate) {
            canvas.drawArc(bounds, startAngle, 90, false, progressPaint);
            // The angle wraps at 360, so it never grows without bound.
            startAngle = (startAngle + 6) % 360;
            postInvalidateOnAnimation();
        } else if (max > 0) {
            // -90 degrees is the top. Progress 25 of 100 sweeps 90 degrees clockwise, to the
            // right-hand side.
            canvas.drawArc(bounds, -90, 360f * progress / max, false, progressPaint);
        }
    }
}
