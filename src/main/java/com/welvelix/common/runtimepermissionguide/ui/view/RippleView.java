/*
 * Draws a translucent highlight whose shape depends on two public flags that the caller sets. With
 * rippling set it draws a circle from the centre. Otherwise it fills the whole view before the
 * intro and draws nothing after it. setHlAlpha and setFraction only store a value and invalidate,
 * so each change appears on the next onDraw.
 */
package com.welvelix.common.runtimepermissionguide.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * The highlight behind the permission's row in the guide animation: while rippling a circle
 * grows from the centre with the fraction; after the intro it fades with the highlight alpha.
 */
public class RippleView extends View {

    public boolean rippling;
    public boolean afterIntro;
    private float fraction;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public RippleView(Context context) {
        this(context, null);
    }

    public RippleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(0x33000000);
        // The colour keeps its RGB, but the paint starts fully transparent, so nothing shows until
        // setHlAlpha is called.
        paint.setAlpha(0);
    }

    /** Alpha of the highlight, 0 to 255. */
    public void setHlAlpha(int alpha) {
        // Scales the 0 to 255 input down to 0 to 0x33, the most the colour had. 255 gives 51, and
        // 128 gives 25 after integer division.
        paint.setAlpha(alpha * 0x33 / 255);
        invalidate();
    }

    /** How far the ripple has spread, 0 to 1. */
    public void setFraction(float fraction) {
        this.fraction = fraction;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        if (rippling) {
            // hypot(cx, cy) is half the diagonal, so a full radius reaches the corners. Before the
            // intro the fraction is ignored and the circle is drawn full size.
            float radius = (float) Math.hypot(cx, cy) * (afterIntro ? fraction : 1f);
            canvas.drawCircle(cx, cy, radius, paint);
        } else if (!afterIntro) {
            canvas.drawRect(0, 0, getWidth(), getHeight(), paint);
        }
    }
}
