/*
 * Builds placeholder data for a layout picker off the main thread and hands it to a listener on
 * the main thread. doInBackground creates one square bitmap filled with a fixed color. It pairs
 * that bitmap with the layouts for itemCount and wraps both in a LayoutBundle. onPostExecute
 * unpacks the bundle and calls listener.deliver. The result is dropped unless listener is set by
 * the time the task finishes.
 */
package app.layout.preview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.AsyncTask;

import app.core.AppGlobals;
import app.floatimage.LayoutFactory;

import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;

import com.welvelix.photoeditor.layout.LayoutLayout;

import java.util.ArrayList;
import java.util.List;

public final class LayoutPreviewTask extends AsyncTask<Void, Void, Object> {
    public ResultListener listener;
    public final int itemCount;

    public LayoutPreviewTask(final int itemCount) {
        this.itemCount = itemCount;
    }

    @Override
    public final void onPreExecute() {
    }

    @Override
    public final Object doInBackground(final Void[] unused) {
        final ArrayList<Bitmap> bitmaps = new ArrayList<>();
        final Context context = AppGlobals.application;
        // Width and height both come from layout_item_size, so the placeholder is square, and
        // ARGB_4444 stores two bytes per pixel.
        final Bitmap bitmap = Bitmap.createBitmap(context.getResources().getDimensionPixelSize(R.dimen.layout_item_size),
                context.getResources().getDimensionPixelSize(R.dimen.layout_item_size), Bitmap.Config.ARGB_4444);
        bitmap.eraseColor(Color.parseColor("#CBCFD5"));
        // The list gets itemCount + 1 references to one shared Bitmap rather than separate
        // bitmaps; for example, itemCount 3 gives four entries that are all the same object.
        for (int i = 0; i < itemCount; i++) {
            bitmaps.add(bitmap);
        }
        bitmaps.add(bitmap);
        final List<LayoutLayout> layouts = LayoutFactory.getLayoutsForCount(itemCount);
        return new LayoutBundle(layouts, bitmaps);
    }

    @Override
    public final void onPostExecute(final Object bundle) {
        if (listener != null && bundle != null) {
            final LayoutBundle typedBundle = (LayoutBundle) bundle;
            listener.deliver(typedBundle.bitmaps, typedBundle.layouts);
        }
    }

    public interface ResultListener {
        void deliver(List<Bitmap> bitmaps, List<LayoutLayout> layouts);
    }
}
