/*
 * Fills its bounds with one color or a linear gradient taken from GradientState. draw() rebuilds
 * the shader lazily in buildShader whenever gradientIsDirty is set: at the start, after a bounds
 * change, or when callers edit the state. It then applies the drawable alpha on top of the color's
 * own alpha. effectiveAngle lets a preset orientation override the free angle field. The gradient
 * line runs through the centre of the bounds and is just long enough to reach both edges along its
 * direction.
 */
package com.welvelix.photoeditor.main.ui.view.edittoolbar.background;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Linear gradient drawable whose direction is given by an angle in degrees (0 runs from bottom to
 * top, 90 from left to right) or by one of the preset orientations. Without explicit color
 * positions, a three-color gradient puts its middle color at the center point.
 * After changing gradientState, set gradientIsDirty and call invalidateSelf.
 */
public class AngleGradientDrawable extends Drawable {

    public enum Orientation {
        NONE(-1),
        BOTTOM_TOP(0),
        BL_TR(45),
        LEFT_RIGHT(90),
        TL_BR(135),
        TOP_BOTTOM(180),
        TR_BL(225),
        RIGHT_LEFT(270),
        BR_TL(315);

        public final int angle;

        Orientation(int angle) {
            this.angle = angle;
        }
    }

    public static final class GradientState {
        public Orientation orientation;
        @Nullable
        public int[] colors;
        @Nullable
        public float[] positions;
        public int angle;
        public float centerX = 0.5f;
        public float centerY = 0.5f;

        public GradientState(Orientation orientation) {
            this.orientation = orientation;
            // Copies the preset's angle, so a later switch to NONE keeps that angle.
            if (orientation != null && orientation != Orientation.NONE) {
                this.angle = orientation.angle;
            }
        }

        public void setColors(@Nullable int[] colors) {
            this.colors = colors;
        }
    }

    @NonNull
    public final GradientState gradientState;
    /**
     * Set when the state changed, so the shader is rebuilt on the next draw.
     */
    public boolean gradientIsDirty = true;
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
    private int alpha = 255;
    private int baseAlpha = 255;

    public AngleGradientDrawable(@NonNull GradientState state, @Nullable Resources resources) {
        this.gradientState = state;
    }

    private int effectiveAngle() {
        GradientState st = gradientState;
        // A preset orientation wins over angle; only NONE or null falls back to the free angle.
        if (st.orientation != null && st.orientation != Orientation.NONE) {
            return st.orientation.angle;
        }
        return st.angle;
    }

    private void buildShader(Rect bounds) {
        GradientState st = gradientState;
        int[] colors = st.colors;
        // No colors means nothing is drawn: a transparent color and a base alpha of 0.
        if (colors == null || colors.length == 0) {
            fillPaint.setShader(null);
            fillPaint.setColor(0);
            baseAlpha = 0;
            return;
        }
        if (colors.length == 1) {
            fillPaint.setShader(null);
            fillPaint.setColor(colors[0]);
            // The color's own alpha byte becomes the base alpha, because the setAlpha call in draw
            // would otherwise overwrite it.
            baseAlpha = colors[0] >>> 24;
            return;
        }
        double radians = Math.toRadians(effectiveAngle());
        // direction of the gradient: 0 degrees points up, 90 points right
        float dx = (float) Math.sin(radians);
        float dy = (float) -Math.cos(radians);
        float cx = bounds.exactCenterX();
        float cy = bounds.exactCenterY();
        // half the length of the bounds projected on the direction, so the gradient spans them
        float half = (Math.abs(dx) * bounds.width() + Math.abs(dy) * bounds.height()) / 2f;
        float[] positions = st.positions;
        if (positions != null && positions.length != colors.length) {
            // Positions that do not pair one-to-one with the colors are dropped, and the colors
            // are then spaced evenly.
            positions = null;
        }
        if (positions == null && colors.length == 3) {
            // Mostly horizontal directions take centerX and mostly vertical ones take centerY. The
            // default 0.5 gives 0, 0.5, 1, the same as even spacing. A center of 0, 1 or outside
            // that range is ignored.
            float center = Math.abs(dx) >= Math.abs(dy) ? st.centerX : st.centerY;
            if (center > 0f && center < 1f) {
                positions = new float[]{0f, center, 1f};
            }
        }
        LinearGradient shader = new LinearGradient(cx - dx * half, cy - dy * half, cx + dx * half, cy + dy * half,
                colors, positions, Shader.TileMode.CLAMP);
        // Opaque black lets the paint alpha scale the shader evenly, with a full base alpha.
        fillPaint.setColor(0xFF000000);
        baseAlpha = 255;
        fillPaint.setShader(shader);
    }

    @Override
    protected void onBoundsChange(@NonNull Rect bounds) {
        super.onBoundsChange(bounds);
        // The gradient endpoints depend on the bounds, so a resize must rebuild the shader.
        gradientIsDirty = true;
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        Rect bounds = getBounds();
        if (bounds.isEmpty()) {
            return;
        }
        if (gradientIsDirty) {
            buildShader(bounds);
            gradientIsDirty = false;
        }
        // For example, a color with alpha 128 under a drawable alpha of 128 draws at 128 * 128 /
        // 255 = 64.
        fillPaint.setAlpha(baseAlpha * alpha / 255);
        canvas.drawRect(bounds, fillPaint);
    }

    @Override
    public void setAlpha(int alpha) {
        if (this.alpha != alpha) {
            this.alpha = alpha;
            invalidateSelf();
        }
    }

    @Override
    public int getAlpha() {
        return alpha;
    }

    @Override
    public void setColorFilter(@Nullable ColorFilter colorFilter) {
        fillPaint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        // Always reported as translucent, whatever the colors are.
        return PixelFormat.TRANSLUCENT;
    }
}
