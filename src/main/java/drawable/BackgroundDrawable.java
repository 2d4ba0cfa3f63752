/*
 * Fills its bounds row by row with alternating light and dark squares, reading the cell size and
 * colours from Options on every draw.
 */
package drawable;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/**
 * Checkerboard that marks transparent areas: squares of cellSize in two alternating colours.
 */
public class BackgroundDrawable extends Drawable {
    public final Options options;
    private final Paint paint = new Paint();

    public BackgroundDrawable(Options options) {
        this.options = options;
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        // Clamped to at least 1 so a zero or negative cellSize cannot stall the loops.
        int size = Math.max(1, options.cellSize);
        for (int top = bounds.top, row = 0; top < bounds.bottom; top += size, row++) {
            for (int left = bounds.left, col = 0; left < bounds.right; left += size, col++) {
                // An even row+col gets the light colour, so the top-left cell is always light.
                paint.setColor((row + col) % 2 == 0 ? options.lightColor : options.darkColor);
                // Edge cells are clipped to the bounds: bounds 50 pixels wide with 20-pixel cells
                // draw columns at 0 and 20, and a 10-pixel one at 40.
                canvas.drawRect(left, top, Math.min(left + size, bounds.right), Math.min(top + size, bounds.bottom), paint);
            }
        }
    }

    @Override
    public void setAlpha(int alpha) {
        // Alpha and the colour filter go to the shared paint, so they affect every cell.
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.OPAQUE;
    }

    public static final class Options {
        public int cellSize = 20;
        public int lightColor = 0xFFFFFFFF;
        public int darkColor = 0xFFCCCCCC;
    }
}
