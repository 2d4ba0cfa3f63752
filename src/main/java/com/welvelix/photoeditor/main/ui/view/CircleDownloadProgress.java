package com.welvelix.photoeditor.main.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

/**
 * Round download progress: a faint full ring with an arc over it for the current percent.
 */
public class CircleDownloadProgress extends View {

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arcBounds = new RectF();
    private int circleWidth;
    private int current;

    public CircleDownloadProgress(Context context) {
        this(context, null);
    }

    public CircleDownloadProgress(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleDownloadProgress(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = context.getResources().getDisplayMetrics().density;
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setColor(0x33FFFFFF);
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeCap(Paint.Cap.ROUND);
        arcPaint.setColor(0xFFFFFFFF);
        setArcWidth(3f * density);
    }

    public void setArcWidth(float arcWidth) {
        trackPaint.setStrokeWidth(arcWidth);
        arcPaint.setStrokeWidth(arcWidth);
        invalidate();
    }

    /**
     * Diameter of the ring in pixels; 0 fits the ring into the view.
     */
    public void setWidth(int width) {
        circleWidth = width;
        invalidate();
    }

    /**
     * Current progress in percent, clamped to 0..100.
     */
    public void setCurrent(int current) {
        this.current = Math.max(0, Math.min(100, current));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float size = circleWidth > 0 ? circleWidth : Math.min(getWidth(), getHeight());
        if (size <= 0) {
            return;
        }
        float half = arcPaint.getStrokeWidth() / 2f;
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float radius = size / 2f - half;
        arcBounds.set(cx - radius, cy - radius, cx + radius, cy + radius);
        canvas.drawOval(arcBounds, trackPaint);
        canvas.drawArc(arcBounds, -90f, 360f * current / 100f, false, arcPaint);
    }
}
