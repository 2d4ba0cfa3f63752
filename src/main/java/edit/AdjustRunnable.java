/*
 * Deferred task, posted by EditView.replaceBitmap, that applies a bitmap and adjust type to the
 * item view registered under an index.
 */
package edit;

import android.graphics.Bitmap;

import com.welvelix.photoeditor.main.ui.view.edittoolbar.adjust.AdjustType;

public final class AdjustRunnable implements Runnable {
    public final EditView editView;
    public final Bitmap bitmap;
    public final AdjustType adjustType;
    public final int index;
    public AdjustRunnable(EditView editView, int i, Bitmap bitmap, AdjustType adjustType) {
        this.editView = editView;
        this.index = i;
        this.bitmap = bitmap;
        this.adjustType = adjustType;
    }

    @Override
    public void run() {
        EditItemView temp = (editView.itemIndexMap.get(index));
        // An index with no registered item view is skipped, so a task for an index that setupViews
        // never registered does nothing.
        if (temp != null) {
            temp.updateBitmap(bitmap, adjustType);
        }
    }
}
