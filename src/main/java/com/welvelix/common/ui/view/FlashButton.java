/*
 * Hands the shimmer to FlashHelper. Size changes rebuild the gradient, and attach and detach start
 * and stop a repeating 0 to 1 animator. Every onDraw paints the band after the button's own
 * content. Each animator update stores its value as offset and invalidates, so the band's x is
 * recomputed each frame from the current size. Nothing shows until the view has a height and is
 * attached to a window.
 */
package com.welvelix.common.ui.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.appcompat.widget.AppCompatButton;

/**
 * The call-to-action button of the ad and banner cards. When flashing is enabled, a light band of
 * the flash colour sweeps across the button again and again.
 */
public class FlashButton extends AppCompatButton {
    public final FlashHelper flashHelper = new FlashHelper(this);

    public FlashButton(Context context) {
        super(context);
    }

    public FlashButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public int getFlashColor() {
        return flashHelper.flashColor;
    }

    public void setFlashColor(int color) {
        flashHelper.setFlashColor(color);
    }

    public void setFlashEnabled(boolean enabled) {
        flashHelper.setFlashEnabled(enabled);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The band is as wide as the view height, so the gradient must be rebuilt whenever the
        // size changes.
        flashHelper.updateShader();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        flashHelper.updateAnimation();
    }

    @Override
    protected void onDetachedFromWindow() {
        // The infinite animator is cancelled first so it stops invalidating a view that has left
        // the window.
        flashHelper.stopAnimation();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Called after super, so the band is drawn over the background and text.
        flashHelper.draw(canvas);
    }

    /**
     * Draws the sweeping band over its view. The band is as wide as the view's height and moves
     * from just left of the view to just right of it once per sweep.
     */
    public static final class FlashHelper {
        private static final long SWEEP_DURATION = 1500L;
        private final View view;
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Matrix matrix = new Matrix();
        private ValueAnimator animator;
        private float offset;
        public boolean flashEnabled = true;
        public int flashColor = Color.WHITE;

        public FlashHelper(View view) {
            this.view = view;
        }

        public void setFlashEnabled(boolean enabled) {
            flashEnabled = enabled;
            updateAnimation();
            view.invalidate();
        }

        public void setFlashColor(int color) {
            flashColor = color;
            updateShader();
            view.invalidate();
        }

        void updateShader() {
            int band = view.getHeight();
            // Before the first layout the height is 0. With no shader set, draw() returns early.
            if (band <= 0) {
                paint.setShader(null);
                return;
            }
            int edge = Color.argb(0, Color.red(flashColor), Color.green(flashColor), Color.blue(flashColor));
            int middle = Color.argb(Color.alpha(flashColor) / 2, Color.red(flashColor), Color.green(flashColor), Color.blue(flashColor));
            // The gradient runs diagonally from (0,0) to (band, band). It is transparent at both
            // ends and has half the colour's alpha in the middle, so white peaks at alpha 127.
            // CLAMP extends the transparent ends, so only the band is tinted.
            paint.setShader(new LinearGradient(0, 0, band, band, new int[]{edge, middle, edge}, new float[]{0f, 0.5f, 1f}, Shader.TileMode.CLAMP));
        }

        void updateAnimation() {
            // Runs only while enabled and attached, and otherwise stops. Enabling a detached
            // button therefore waits for onAttachedToWindow.
            if (flashEnabled && view.isAttachedToWindow()) {
                // An existing animator is kept, so repeated calls do not restart the sweep.
                if (animator == null) {
                    animator = ValueAnimator.ofFloat(0f, 1f);
                    animator.setDuration(SWEEP_DURATION);
                    animator.setRepeatCount(ValueAnimator.INFINITE);
                    animator.setInterpolator(new LinearInterpolator());
                    animator.addUpdateListener(a -> {
                        offset = (float) a.getAnimatedValue();
                        view.invalidate();
                    });
                    animator.start();
                }
            } else {
                stopAnimation();
            }
        }

        void stopAnimation() {
            if (animator != null) {
                animator.cancel();
                animator = null;
            }
        }

        void draw(Canvas canvas) {
            if (!flashEnabled || paint.getShader() == null) return;
            int band = view.getHeight();
            // x runs from -band at offset 0 to the width at offset 1. For a 200x50 button the band
            // moves from -50, fully off the left edge, to 200, fully off the right.
            float x = -band + offset * (view.getWidth() + band);
            matrix.setTranslate(x, 0);
            paint.getShader().setLocalMatrix(matrix);
            canvas.drawRect(0, 0, view.getWidth(), view.getHeight(), paint);
        }
    }
}
