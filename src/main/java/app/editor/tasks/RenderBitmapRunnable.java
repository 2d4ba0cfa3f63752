/*
 * Defers adding an eraser sticker built from an index and a bitmap to the edit root view. When
 * run, it also notifies an optional completion callback. All inputs are captured once and used
 * unchanged when run is called.
 */
package app.editor.tasks;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.ViewGroup;

import com.welvelix.photoeditor.main.ui.rootview.EditRootView;

import app.editor.EraserStickerView;

public final
class RenderBitmapRunnable implements Runnable {
    public final EditRootView rootView;
    public final Context context;
    public final int index;
    public final Bitmap bitmap;
    public final ViewGroup container;
    public final EditRootView.StickerCallback callback;

    public RenderBitmapRunnable(EditRootView rootView, Context context, int index,
                                Bitmap bitmap, ViewGroup container, EditRootView.StickerCallback callback) {
        this.rootView = rootView;
        this.context = context;
        this.index = index;
        this.bitmap = bitmap;
        this.container = container;
        this.callback = callback;
    }

    @Override
    public final void run() {
        // The sticker is sized from the container's width and height read at run time, not at
        // construction, so layout done between posting and running is taken into account. Before
        // the first layout these sizes may be 0.
        rootView.addBitmapSticker(
            new EraserStickerView(context, index, bitmap,
                container.getWidth(), container.getHeight()), container);
        // The callback is optional and is called only after the sticker has been added.
        if (callback != null) {
            callback.onComplete();
        }
    }
}
