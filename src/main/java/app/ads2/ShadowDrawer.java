/*
 * Mutable shadow-drawing state: paint, path, color, alpha, flags and a target view. It starts with
 * alpha 0, nothing pending, visible and enabled. invalidateRunnable clears invalidatePending
 * before checking the view, then posts an invalidation to the view if one is set.
 */
package app.ads2;

import android.graphics.Paint;
import android.graphics.Path;
import android.view.View;

public final class ShadowDrawer {
    public Paint paint;
    public Path path;
    public int color;
    public View view;
    public int alpha;
    public boolean invalidatePending;
    public boolean visible;
    public boolean enabled;

    public ShadowDrawer() {
        alpha = 0;
        invalidatePending = false;
        visible = true;
        enabled = true;
    }

    public final Runnable invalidateRunnable = new Runnable() {
        @Override
        public final void run() {
            ShadowDrawer.this.invalidatePending = false;
            View view = ShadowDrawer.this.view;
            if (view != null) {
                view.postInvalidate();
            }
        }
    };
}
