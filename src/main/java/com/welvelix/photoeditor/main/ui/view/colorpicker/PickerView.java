/*
 * Draws a ring-shaped color sampler while a pick is active and turns touches into pick coordinates
 * for listeners. A DOWN or startAtCenter begins a pick through startListener, and MOVE clamps the
 * point inside the view and calls updateListener. UP calls endListener and CANCEL calls
 * cancelListener; both end the pick and hide the ring. Touch points are lifted by offsetY, and
 * callers feed the sampled color back through setPickedColor, which fills the ring's inner band.
 */
package com.welvelix.photoeditor.main.ui.view.colorpicker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;

import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;

import com.welvelix.photoeditor.main.ui.activity.ListenerNotifier;

import app.colorpicker.NoListenerFloatConsumer;
import app.colorpicker.SwitchableBiConsumer;
import app.colorpicker.FloatLogConsumer;

import java.util.function.BiConsumer;

import app.util.MediaUtils;

public class PickerView extends View {

    public static final int ringColor = Color.parseColor("#4B4E5F");
    public static final String TAG = "PickerView";
    /**
     * True from the start of a pick until UP or CANCEL; onDraw draws nothing while it is false,
     * and a DOWN while it is true goes to updateListener.
     */
    public boolean pressed = false;
    /**
     * Shown in the ring's innermost band; transparent until a caller sets it.
     */
    public int pickedColor = Color.TRANSPARENT;
    public final Paint paint;
    /**
     * The coordinate listeners receive points in this view's pixels, after clamping and the
     * offset.
     */
    public BiConsumer<Float, Float> startListener = new NoListenerFloatConsumer();
    public BiConsumer<Float, Float> updateListener = new NoListenerFloatConsumer();
    public BiConsumer<Float, Float> endListener = new FloatLogConsumer();
    public Runnable cancelListener = new ListenerNotifier(1);
    /**
     * Reused on each draw, so onDraw allocates nothing.
     */
    public final RectF bitmapRect = new RectF();
    // The picker is drawn above the finger so it stays visible while dragging.
    public final int offsetY = -MediaUtils.dpToPx(64);
    public final Bitmap strawBitmap;
    /**
     * Side length of the square the straw icon is scaled into.
     */
    public final int bitmapSize;
    /**
     * Ring center in view pixels, stored after clamping and the offset.
     */
    public float centerX;
    public float centerY;

    public PickerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        paint = new Paint();
        paint.setStyle(Paint.Style.STROKE);
        bitmapSize = MediaUtils.dpToPx(20);
        strawBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_straw_position);
    }

    /**
     * Starts a pick at the view's middle without a touch. The measured size is read at once, so on
     * an unmeasured view requestLayout only schedules a pass and the pick starts at (0, 0).
     */
    public void startAtCenter() {
        if (getMeasuredHeight() <= 0) {
            requestLayout();
        }
        float x = getMeasuredWidth() / 2f;
        float y = getMeasuredHeight() / 2f;
        pressed = true;
        centerX = x;
        centerY = y;
        startListener.accept(x, y);
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (pressed) {
            // The three strokes share one 45dp circle with widths of 15, 13 and 11dp. Each stroke
            // is centered on the path, so each narrower one leaves a 1dp band of the wider one on
            // both sides: a gray edge, then a white line, then the picked color.
            int radius = MediaUtils.dpToPx(45);
            paint.setStrokeWidth(MediaUtils.dpToPx(15));
            paint.setColor(ringColor);
            canvas.drawCircle(centerX, centerY, radius, paint);
            paint.setStrokeWidth(MediaUtils.dpToPx(13));
            paint.setColor(Color.WHITE);
            canvas.drawCircle(centerX, centerY, radius, paint);
            paint.setStrokeWidth(MediaUtils.dpToPx(11));
            paint.setColor(pickedColor);
            canvas.drawCircle(centerX, centerY, radius, paint);

            bitmapRect.left = centerX - bitmapSize / 2f;
            bitmapRect.right = centerX + bitmapSize / 2f;
            bitmapRect.top = centerY - bitmapSize / 2f;
            bitmapRect.bottom = centerY + bitmapSize / 2f;
            // A null source rectangle draws the whole bitmap, scaled into bitmapRect and centered
            // on the ring.
            canvas.drawBitmap(strawBitmap, null, bitmapRect, null);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: {
                float x = event.getX();
                float measuredWidth = getMeasuredWidth();
                // x is clamped to 0..width. y is first shifted by offsetY and then clamped to
                // 0..height, so a touch near the top pins the ring there: with a 128 px offset, a
                // y of 100 becomes -28 and then 0.
                centerX = (x > measuredWidth) ? measuredWidth : Math.max(x, 0);
                float y = event.getY() + offsetY;
                float measuredHeight = getMeasuredHeight();
                centerY = (y > measuredHeight) ? measuredHeight : Math.max(y, 0);
                (pressed ? updateListener : startListener).accept(centerX, centerY);
                pressed = true;
                invalidate();
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                float x = event.getX();
                float measuredWidth = getMeasuredWidth();
                centerX = (x > measuredWidth) ? measuredWidth : Math.max(x, 0);
                float y = event.getY() + offsetY;
                float measuredHeight = getMeasuredHeight();
                centerY = (y > measuredHeight) ? measuredHeight : Math.max(y, 0);
                updateListener.accept(centerX, centerY);
                invalidate();
                break;
            }
            case MotionEvent.ACTION_UP:
                // Reports the last clamped center, not the coordinates of the UP event itself.
                endListener.accept(centerX, centerY);
                pressed = false;
                invalidate();
                break;
            case MotionEvent.ACTION_CANCEL:
                cancelListener.run();
                pressed = false;
                invalidate();
                break;
            default:
                // Other actions, such as extra pointers, go to View's own handling and return its
                // result.
                return super.onTouchEvent(event);
        }
        return true;
    }

    /**
     * Only stores the color and redraws; the ring shows it only while a pick is active.
     */
    public void setPickedColor(@ColorInt int pickedColor) {
        if (paint != null) {
            this.pickedColor = pickedColor;
            invalidate();
        }
    }

    public void setPickStartListener(BiConsumer<Float, Float> listener) {
        this.startListener = listener;
    }

    public void setPickUpdateListener(BiConsumer<Float, Float> listener) {
        this.updateListener = listener;
    }

    public void setPickEndListener(BiConsumer<Float, Float> listener) {
        this.endListener = listener;
    }

    public void setPickCancelListener(Runnable listener) {
        this.cancelListener = listener;
    }
}
