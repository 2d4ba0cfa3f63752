/*
 * Custom horizontal seek bar that draws a rounded track, a filled progress segment and a circular
 * thumb, and reports changes to two listeners. Values come either from code through updateProgress
 * or from finger drags in onTouchEvent. Both paths store into progress and call invalidate, so
 * onDraw then repositions the thumb. In center mode the bar is split at its middle, with positive
 * values filling to the right and negative ones to the left; otherwise it fills from the left
 * edge. The progress listener hears every change, while the finished listener hears values set by
 * code and the value at finger release.
 */
package com.welvelix.photoeditor.components.adjust.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;

import app.ads.CallbackAdapter;


import app.util.MediaUtils;

/**
 * 开发者自定义的seekbar
 */
public class SeekBarView extends View {
    public final Paint trackPaint;
    /**
     * Created only when outlineWidth is positive; onDraw skips the outline while this is null.
     */
    public Paint outlinePaint;
    public final Paint progressPaint;
    public final Paint thumbPaint;
    public final Paint thumbFillPaint;

    public int trackColor;
    public int outlineColor;
    public int progressColor;
    public int thumbColor;
    public float barHeight;
    public float outlineWidth;
    public int progress;
    public float thumbSize;
    /**
     * When true, progress may be negative and zero sits at the horizontal middle of the track.
     */
    public boolean isCenterMode;

    public final RectF trackRect;
    public final RectF progressRect;
    /**
     * Set on ACTION_DOWN when the touch lands near the thumb; MOVE events change nothing unless it
     * is true.
     */
    public boolean isDragging;
    /**
     * Thumb x in view coordinates, written by onDraw and read by onTouchEvent to hit-test the next
     * touch, so a touch before the first draw is compared against 0.
     */
    public float thumbCenterX;

    public OnSeekBarProgressListener progressListener;
    public OnSeekBarFinishedListener finishedListener;
    /**
     * Cached from the measured size on the first draw where it is still 0, then reused afterwards,
     * including by the touch mapping.
     */
    public float viewWidth;
    public float viewHeight;

    public SeekBarView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        if (null != attrs) {
            // Attribute indices follow the order of the styleable array, and each read supplies a
            // default for when the attribute is absent, such as a 12px bar and a 48px thumb.
            TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.attrIdsEmptyTenth,
                    0, 0);
            progress = ta.getInteger(3, 0);
            maxProgress = ta.getInteger(1, 100);
            minProgress = ta.getInteger(2, 0);
            isCenterMode = ta.getBoolean(0, false);
            trackColor = ta.getColor(4, Color.BLUE);
            barHeight = ta.getDimension(8, 12);
            outlineColor = ta.getColor(5, Color.YELLOW);
            outlineWidth = ta.getDimension(6, 0);
            progressColor = ta.getColor(7, Color.GREEN);
            thumbColor = ta.getColor(9, Color.RED);
            thumbSize = ta.getDimension(10, 48);
            ta.recycle();
        }
        progress = 0;
        trackPaint = new Paint();
        trackPaint.setColor(trackColor);
        trackPaint.setAntiAlias(true);
        trackPaint.setStyle(Paint.Style.FILL);

        if (outlineWidth > 0) {
            outlinePaint = new Paint();
            outlinePaint.setColor(outlineColor);
            outlinePaint.setAntiAlias(true);
            outlinePaint.setStrokeWidth(outlineWidth);
            outlinePaint.setStyle(Paint.Style.STROKE);
        }

        progressPaint = new Paint();
        progressPaint.setColor(progressColor);
        progressPaint.setAntiAlias(true);
        progressPaint.setStyle(Paint.Style.FILL);

        thumbPaint = new Paint();
        thumbPaint.setColor(thumbColor);
        thumbPaint.setAntiAlias(true);
        thumbPaint.setStyle(Paint.Style.FILL);

        thumbFillPaint = new Paint();
        thumbFillPaint.setColor(Color.WHITE);
        thumbFillPaint.setAntiAlias(true);
        thumbFillPaint.setStyle(Paint.Style.FILL);

        trackRect = new RectF();
        progressRect = new RectF();

    }

    /**
     * Range bounds; the setters below do not redraw, so a new range shows on the next draw or
     * touch.
     */
    public int minProgress;
    public int maxProgress;

    /**
     * Clamps the value into the allowed range, stores it doubled and notifies both listeners.
     */
    public final void updateProgress(int newProgress, boolean fromUser) {
        // Center mode accepts values from minProgress - maxProgress up to maxProgress, so min 0
        // and max 100 accept -100 through 100; a value outside the accepted range is replaced by
        // minProgress rather than moved to the nearest bound.
        if (isCenterMode) {
            if (newProgress <= maxProgress && newProgress >= minProgress - maxProgress) {
                progress = newProgress;
            } else {
                progress = minProgress;
            }
        } else {
            if (newProgress <= maxProgress && newProgress >= minProgress) {
                progress = newProgress;
            } else {
                progress = minProgress;
            }
        }
        progress = progress * 2;
        // The progress listener must really be a CallbackAdapter instance; any other
        // implementation fails with ClassCastException.
        if (progressListener != null) {
            ((CallbackAdapter) progressListener).updateFilterValue(progress, fromUser);
        }
        // Unlike the drag path, an update made from code also fires the finished listener, passing
        // the doubled value.
        if (finishedListener != null) {
            finishedListener.onProgressChanged(progress);
        }
        invalidate();
    }

    public float getProgress() {
        return (float) progress;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (0 == viewWidth){
            viewWidth = getMeasuredWidth();
        }

        if (0 == viewHeight){
            viewHeight = getMeasuredHeight();
        }

        // startX works out to 0, so the track spans the full cached width, vertically centered,
        // barHeight tall and with fully rounded ends.
        float startX = viewWidth / 2 - viewWidth / 2;
        trackRect.left = startX;
        trackRect.right = viewWidth + startX;
        float startY = viewHeight / 2 - barHeight / 2;
        float endY = (viewHeight / 2 - barHeight / 2) + barHeight;
        trackRect.top = startY;
        trackRect.bottom = endY;

        canvas.drawRoundRect(trackRect, barHeight / 2, barHeight / 2, trackPaint);
        if (outlinePaint != null) {
            canvas.drawRoundRect(trackRect, barHeight / 2, barHeight / 2, outlinePaint);
        }

        float startProgress = startX;
        // With width 400, range 0..100 and progress 50, center mode starts at x 200 and puts the
        // thumb at 200 + 200 * 50 / 100 = 300; plain mode puts it at 50 / 100 * 400 = 200.
        if (isCenterMode) {
            startProgress = startX + viewWidth / 2;
            thumbCenterX = startProgress + viewWidth / 2 * (1.0f * progress) / (maxProgress - minProgress);
        } else {
            thumbCenterX = startProgress + 1.0f * progress / (maxProgress - minProgress) * viewWidth;
        }

        // Ordering left and right by sign keeps the rectangle from inverting when a negative
        // center-mode value puts the thumb left of the start.
        if (progress > 0) {
            progressRect.left = startProgress;
            progressRect.right = thumbCenterX;
        } else {
            progressRect.left = thumbCenterX;
            progressRect.right = startProgress;
        }
        progressRect.top = viewHeight / 2 - barHeight / 2;
        progressRect.bottom = (viewHeight / 2 - barHeight / 2) + barHeight;

        canvas.drawRoundRect(progressRect, barHeight / 2, barHeight / 2, progressPaint);

        if (isCenterMode) {
            // Small dot marking the zero point in center mode.
            canvas.drawCircle(startProgress, viewHeight / 2, thumbSize / 5, thumbPaint);
        }
        // Clamping happens after the progress segment is drawn, so the segment can reach the track
        // end while the thumb stays fully inside the view; thumbSize 48 at width 400 limits the
        // thumb to 24..376.
        thumbCenterX = Math.max(thumbCenterX, thumbSize / 2);
        thumbCenterX = Math.min(thumbCenterX, viewWidth - thumbSize / 2);
        // A white disc 2dp larger is drawn first so the colored thumb gets a white ring.
        canvas.drawCircle(thumbCenterX, viewHeight / 2, thumbSize / 2 + MediaUtils.dpToPx(2.0F), thumbFillPaint);
        canvas.drawCircle(thumbCenterX, viewHeight / 2, thumbSize / 2, thumbPaint);
    }


    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        // Returning false while disabled lets the event go to other views.
        if (!isEnabled()) {
            return false;
        }

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // getLeft shifts the thumb into the parent's coordinates for comparison with the
                // raw x; the hit zone reaches a full thumbSize to each side.
                float currentThumbX = thumbCenterX + getLeft();
                isDragging = event.getRawX() > currentThumbX - thumbSize && event.getRawX() < currentThumbX + thumbSize;
                break;
            case MotionEvent.ACTION_MOVE:
                if (isDragging) {
                    float newThumbPos = event.getRawX() - getLeft();
                    int centerX = getWidth() / 2;
                    int newProgress = 0;
                    float startX = centerX - viewWidth / 2;
                    float endX = centerX + viewWidth / 2;
                    if (isCenterMode) {
                        // Center mode maps distance from the middle onto the range over half the
                        // width: at width 400 and range 100, a finger at 300 gives 50 and one at
                        // 100 gives -50. Past either end the value is fixed at 100 or -100, and
                        // exactly at the middle it stays 0.
                        if (newThumbPos > centerX) {
                            if (newThumbPos >= endX) {
                                newProgress = 100;
                            } else {
                                newProgress = (int) ((newThumbPos - centerX) * (maxProgress - minProgress) / (viewWidth / 2));
                            }
                        } else if (newThumbPos < centerX) {
                            if (newThumbPos <= startX) {
                                newProgress = -100;
                            } else {
                                newProgress = (int) ((newThumbPos - centerX) * (maxProgress - minProgress) / (viewWidth / 2));
                            }
                        }
                    } else {
                        // Plain mode maps distance from the left edge over the full width, using 0
                        // and 100 at and beyond the ends.
                        if (newThumbPos >= endX) {
                            newProgress = 100;
                        } else if (newThumbPos <= startX) {
                            newProgress = 0;
                        } else {
                            newProgress = (int) ((newThumbPos - startX) * (maxProgress - minProgress) / viewWidth);
                        }
                    }
                    // Drag values are stored as computed, without the range check or doubling done
                    // in updateProgress, and until release only the progress listener hears them.
                    progress = newProgress;
                    invalidate();
                    if (progressListener != null) {
                        ((CallbackAdapter) progressListener).updateFilterValue(progress, true);
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                invalidate();

                // Release reports the last drag value to the finished listener, or the current
                // value if no drag happened.
                if (finishedListener != null) {
                    finishedListener.onProgressChanged(progress);
                }
                break;
            default:
        }

        // Consuming every event while enabled keeps MOVE and UP events arriving after DOWN.
        return true;
    }

    public void setOnSeekBarProgressListener(OnSeekBarProgressListener mProgressListener) {
        this.progressListener = mProgressListener;
    }

    public void setOnSeekBarFinishedListener(OnSeekBarFinishedListener mFinishedListener) {
        this.finishedListener = mFinishedListener;
    }


    public void setCenterModeEnable(boolean enable) {
        // Leaving center mode flips a negative value to positive, so -30 becomes 30 and fits the
        // plain left-anchored range.
        if (isCenterMode && !enable) {
            if (progress < 0) {
                progress = -progress;
            }
        }
        isCenterMode = enable;
        invalidate();
    }

    public void setMaxProgress(int maxProgress) {
        this.maxProgress = maxProgress;
    }

    public void setMinProgress(int minProgress) {
        this.minProgress = minProgress;
    }


    /**
     * Marker type with no methods; updateProgress and onTouchEvent call the listener through
     * CallbackAdapter.
     */
    public interface OnSeekBarProgressListener {

    }


    public interface OnSeekBarFinishedListener {
        void onProgressChanged(int progress);
    }
}
