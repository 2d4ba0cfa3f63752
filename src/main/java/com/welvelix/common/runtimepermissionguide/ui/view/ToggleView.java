/*
 * Paints a pill-shaped track and a round thumb, driven by three public fields. filled pins the
 * thumb to the right. filling lets setProgress move the thumb and also blend both paints from grey
 * to the on colours. With neither set, the thumb sits at the left. Colours change only inside
 * setProgress while filling, so setting filled alone moves the thumb but keeps the grey paints.
 */
package com.welvelix.common.runtimepermissionguide.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * The switch drawn in the permission guide animation. While filling, the thumb slides to the
 * right as progress goes from 0 to 1 and the colours turn to the "on" state; once filled it stays
 * on.
 */
public class ToggleView extends View {

    private static final int ON_TRACK_COLOR = 0xFF80CBC4;
    private static final int ON_THUMB_COLOR = 0xFF009688;

    public final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public boolean filling;
    public boolean filled;
    public float progress;
    private final RectF track = new RectF();

    public ToggleView(Context context) {
        this(context, null);
    }

    public ToggleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        trackPaint.setColor(0xFFB0B0B0);
        thumbPaint.setColor(0xFF868686);
    }

    public void setProgress(float progress) {
        this.progress = progress;
        // Outside filling only the stored progress changes, and onDraw ignores it then.
        if (filling) {
            trackPaint.setColor(blend(0xFFB0B0B0, ON_TRACK_COLOR, progress));
            thumbPaint.setColor(blend(0xFF868686, ON_THUMB_COLOR, progress));
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float width = getWidth();
        float height = getHeight();
        float radius = height / 2f;
        // The track is 60% of the height and inset by the thumb radius at each end. The thumb's
        // diameter is the full height, so it overhangs the track above and below.
        float trackHeight = height * 0.6f;
        track.set(radius, (height - trackHeight) / 2f, width - radius, (height + trackHeight) / 2f);
        canvas.drawRoundRect(track, trackHeight / 2f, trackHeight / 2f, trackPaint);
        float position = filled ? 1f : (filling ? progress : 0f);
        // The thumb centre runs from radius to width - radius. For a 100x40 view at position 0.5
        // it is 20 + 60 * 0.5 = 50.
        float cx = radius + (width - 2 * radius) * position;
        canvas.drawCircle(cx, radius, radius, thumbPaint);
    }

    /**
     * Interpolates each 8-bit channel linearly and truncates toward zero. At fraction 0.5 the
     * track's red goes from 0xB0 (176) towards 0x80 (128) and becomes 176 - 24 = 152.
     */
    private static int blend(int from, int to, float fraction) {
        int a = (int) (((from >>> 24) & 0xff) + (((to >>> 24) & 0xff) - ((from >>> 24) & 0xff)) * fraction);
        int r = (int) (((from >> 16) & 0xff) + (((to >> 16) & 0xff) - ((from >> 16) & 0xff)) * fraction);
        int g = (int) (((from >> 8) & 0xff) + (((to >> 8) & 0xff) - ((from >> 8) & 0xff)) * fraction);
        int b = (int) ((from & 0xff) + ((to & 0xff) - (from & 0xff)) * fraction);
        return (a << 24) | (r << 16) | (g << 8) | b;
    }
}
