/*
 * Runnable that FloatImageView posts to its message queue to hand an adjusted bitmap to one
 * floating item, found by its index key in itemsByMarker.
 */
package app.floatimage;

import android.graphics.Bitmap;

import com.welvelix.photoeditor.main.ui.view.edittoolbar.adjust.AdjustType;

public final class AdjustApplyTask implements Runnable {
    public final FloatImageView view;
    public final int index;
    public final Bitmap bitmap;
    public final AdjustType adjustType;

    public AdjustApplyTask(FloatImageView view, int index, Bitmap bitmap, AdjustType adjustType) {
        this.view = view;
        this.index = index;
        this.bitmap = bitmap;
        this.adjustType = adjustType;
    }

    @Override
    public final void run() {
        // The item can be deleted between posting and running; the lookup then yields null and
        // nothing happens.
        FloatImageItemView itemView = (FloatImageItemView) view.itemsByMarker.get(index);
        if (itemView != null) {
            itemView.setBitmap(bitmap, adjustType);
        }
    }
}
