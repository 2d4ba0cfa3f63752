/*
 * Immutable holder of a parsed picture: a box plus paths and paints as parallel lists, where paint
 * i fills path i and a null paint leaves that path undrawn. getDrawable wraps the picture in a
 * Drawable that maps the box onto the drawable's own bounds on every draw, so one picture can back
 * drawables of any size. Every such drawable shares the same Paint objects: alpha is applied per
 * draw and then restored, while a color filter is written into the shared paints.
 */
package app.graphics;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import java.util.List;

/**
 * The shapes read from one source, with the box they are drawn in.
 */
public final class ShapePicture {
    public final RectF bounds;
    public final List<Path> paths;
    public final List<Paint> paints;

    public ShapePicture(RectF bounds, List<Path> paths, List<Paint> paints) {
        this.bounds = bounds;
        this.paths = paths;
        this.paints = paints;
    }

    /**
     * A new drawable that scales the shapes' box to its own bounds.
     */
    public Drawable getDrawable() {
        return new ShapeDrawable();
    }

    private final class ShapeDrawable extends Drawable {
        /**
         * Drawable-level alpha, 0..255, combined with each paint's own alpha at draw time.
         */
        private int alpha = 255;

        @Override
        public void draw(Canvas canvas) {
            Rect dst = getBounds();
            // A box that is missing or not positive would make the scale meaningless, so nothing
            // is drawn.
            if (bounds == null || bounds.width() <= 0 || bounds.height() <= 0) {
                return;
            }
            int save = canvas.save();
            // The order matters: translate to dst, scale, then shift the box origin away, so the
            // box's top-left lands on dst's corner. For example, box 10,10–34,34 in dst 0,0–48,48
            // scales by 2, and (22,22) lands at (24,24).
            canvas.translate(dst.left, dst.top);
            canvas.scale(dst.width() / bounds.width(), dst.height() / bounds.height());
            canvas.translate(-bounds.left, -bounds.top);
            for (int i = 0; i < paths.size(); i++) {
                Paint paint = paints.get(i);
                if (paint == null) {
                    continue;
                }
                // The paint alpha is scaled by the drawable alpha and then restored, so repeated
                // draws do not compound; for example, 200 × 128 / 255 = 100 in integer arithmetic.
                int paintAlpha = paint.getAlpha();
                paint.setAlpha(paintAlpha * alpha / 255);
                canvas.drawPath(paths.get(i), paint);
                paint.setAlpha(paintAlpha);
            }
            // Undoes all three transforms even when the loop skipped paths.
            canvas.restoreToCount(save);
        }

        @Override
        public void setAlpha(int alpha) {
            this.alpha = alpha;
            invalidateSelf();
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
            for (Paint paint : paints) {
                if (paint != null) {
                    paint.setColorFilter(colorFilter);
                }
            }
            invalidateSelf();
        }

        @Override
        public int getOpacity() {
            // Always translucent, since the paths need not cover the box.
            return PixelFormat.TRANSLUCENT;
        }

        @Override
        public int getIntrinsicWidth() {
            // Intrinsic size is the box rounded to whole pixels, or -1 when the file gave no box.
            return bounds == null ? -1 : Math.round(bounds.width());
        }

        @Override
        public int getIntrinsicHeight() {
            return bounds == null ? -1 : Math.round(bounds.height());
        }
    }
}
