// Stand-in for com.warkiz.tickseekbar.TickSeekBar (TickSeekBar library, not served by Maven Central).
package com.warkiz.tickseekbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;

/**
 * A horizontal seek bar over a float range [min, max] (0 to 100 unless the layout says otherwise
 * with app:tsb_min, app:tsb_max, app:tsb_progress). With app:tsb_ticks_count above 2 the range is
 * split into that many evenly spaced ticks and the progress snaps to the nearest one.
 */
public class TickSeekBar extends View {
    private float mMin = 0f;
    private float mMax = 100f;
    private float mProgress = 0f;
    private float mLastReportedProgress = Float.NaN;
    private int mTicksCount = 0;
    private OnSeekChangeListener mSeekChangeListener;
    private boolean mTracking;

    private final Paint mTrackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mProgressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mThumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public TickSeekBar(Context context) {
        this(context, null);
    }

    public TickSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TickSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float progress = mMin;
        if (attrs != null) {
            // Read by attribute name, so the layout's namespace prefix does not matter.
            for (int i = 0; i < attrs.getAttributeCount(); i++) {
                String name = attrs.getAttributeName(i);
                if ("tsb_min".equals(name)) {
                    mMin = attrs.getAttributeFloatValue(i, mMin);
                } else if ("tsb_max".equals(name)) {
                    mMax = attrs.getAttributeFloatValue(i, mMax);
                } else if ("tsb_progress".equals(name)) {
                    progress = attrs.getAttributeFloatValue(i, progress);
                } else if ("tsb_ticks_count".equals(name)) {
                    mTicksCount = attrs.getAttributeIntValue(i, mTicksCount);
                }
            }
            mMax = Math.max(mMin, mMax);
        }
        mProgress = adjust(progress);
        mLastReportedProgress = mProgress;
        // Colors are fixed here, while the library's bar takes its track, progress and thumb
        // colors from layout attributes.
        mTrackPaint.setColor(Color.LTGRAY);
        mProgressPaint.setColor(Color.DKGRAY);
        mThumbPaint.setColor(Color.DKGRAY);
    }

    public void setOnSeekChangeListener(OnSeekChangeListener listener) {
        mSeekChangeListener = listener;
    }

    /** The progress rounded to an int. */
    public int getProgress() {
        return Math.round(mProgress);
    }

    public float getMax() {
        return mMax;
    }

    /** Sets the progress (clamped to [min, max], snapped to a tick when ticks are set); not from the user. */
    public synchronized void setProgress(float progress) {
        mProgress = adjust(progress);
        notifySeeking(false);
        invalidate();
    }

    /** Sets the lower end of the range; the progress is clamped into the new range. */
    public synchronized void setMin(float min) {
        mMin = Math.min(min, mMax);
        mProgress = adjust(mProgress);
        notifySeeking(false);
        invalidate();
    }

    /** Sets the upper end of the range; the progress is clamped into the new range. */
    public synchronized void setMax(float max) {
        mMax = Math.max(mMin, max);
        mProgress = adjust(mProgress);
        notifySeeking(false);
        invalidate();
    }

    /** Clamps a value into [min, max] and, with ticks, moves it to the nearest tick. */
    private float adjust(float progress) {
        float p = progress < mMin ? mMin : (progress > mMax ? mMax : progress);
        if (mTicksCount > 2 && mMax > mMin) {
            float step = (mMax - mMin) / (mTicksCount - 1);
            p = mMin + Math.round((p - mMin) / step) * step;
        }
        return p;
    }

    /** Reports a change of progress to the listener; an unchanged progress is not reported. */
    private void notifySeeking(boolean fromUser) {
        if (mProgress == mLastReportedProgress) {
            return;
        }
        mLastReportedProgress = mProgress;
        if (mSeekChangeListener != null) {
            SeekParams params = new SeekParams(this);
            params.progress = getProgress();
            params.fromUser = fromUser;
            mSeekChangeListener.onSeeking(params);
        }
    }

    private float trackLeft() {
        return getPaddingLeft() + thumbRadius();
    }

    private float trackRight() {
        return getWidth() - getPaddingRight() - thumbRadius();
    }

    private float thumbRadius() {
        return 8f * getResources().getDisplayMetrics().density;
    }

    private float progressFromX(float x) {
        float left = trackLeft();
        float width = trackRight() - left;
        if (width <= 0) {
            return mProgress;
        }
        float fraction = Math.max(0f, Math.min(1f, (x - left) / width));
        return mMin + fraction * (mMax - mMin);
    }

    private float xFromProgress() {
        float left = trackLeft();
        float range = mMax - mMin;
        float fraction = range > 0 ? (mProgress - mMin) / range : 0f;
        return left + fraction * (trackRight() - left);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (thumbRadius() * 2 + getPaddingTop() + getPaddingBottom() + 0.5f);
        setMeasuredDimension(resolveSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        float stroke = thumbRadius() / 3f;
        mTrackPaint.setStrokeWidth(stroke);
        mProgressPaint.setStrokeWidth(stroke);
        float thumbX = xFromProgress();
        canvas.drawLine(trackLeft(), cy, trackRight(), cy, mTrackPaint);
        canvas.drawLine(trackLeft(), cy, thumbX, cy, mProgressPaint);
        if (mTicksCount > 2) {
            float left = trackLeft();
            float step = (trackRight() - left) / (mTicksCount - 1);
            for (int i = 0; i < mTicksCount; i++) {
                // Tick marks are always drawn here as dots in the track color whenever there are
                // more than two ticks; the library's tsb_show_tick_marks_type can hide them or
                // draw other shapes.
                canvas.drawCircle(left + i * step, cy, stroke, mTrackPaint);
            }
        }
        canvas.drawCircle(thumbX, cy, thumbRadius(), mThumbPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mTracking = true;
                ViewParent parent = getParent();
                if (parent != null) {
                    parent.requestDisallowInterceptTouchEvent(true);
                }
                if (mSeekChangeListener != null) {
                    mSeekChangeListener.onStartTrackingTouch(this);
                }
                moveTo(event.getX());
                return true;
            case MotionEvent.ACTION_MOVE:
                if (mTracking) {
                    moveTo(event.getX());
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mTracking) {
                    mTracking = false;
                    if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                        moveTo(event.getX());
                    }
                    if (mSeekChangeListener != null) {
                        mSeekChangeListener.onStopTrackingTouch(this);
                    }
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void moveTo(float x) {
        mProgress = adjust(progressFromX(x));
        notifySeeking(true);
        invalidate();
    }
}
