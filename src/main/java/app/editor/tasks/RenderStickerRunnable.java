/*
 * Defers adding a text-and-bitmap eraser sticker to the edit root view. When run, it also notifies
 * an optional completion callback. The text, bitmap, sticker type and label are passed through
 * unchanged to the EraserStickerView constructor.
 */
package app.editor.tasks;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.ViewGroup;

import com.welvelix.photoeditor.components.sticker.StickerType;
import com.welvelix.photoeditor.main.ui.rootview.EditRootView;

import app.editor.EraserStickerView;

public final
class RenderStickerRunnable implements Runnable {
    public final EditRootView rootView;
    public final Context context;
    public final String text;
    public final Bitmap bitmap;
    public final StickerType stickerType;
    public final String label;
    public final ViewGroup container;
    public final EditRootView.StickerCallback callback;

    public RenderStickerRunnable(EditRootView rootView,
                                 Context context, String text, Bitmap bitmap, StickerType stickerType,
                                 String label, ViewGroup container, EditRootView.StickerCallback callback) {
        this.rootView = rootView;
        this.context = context;
        this.text = text;
        this.bitmap = bitmap;
        this.stickerType = stickerType;
        this.label = label;
        this.container = container;
        this.callback = callback;
    }

    @Override
    public final void run() {
        // The container's size is read when the task runs, so the sticker matches the container's
        // laid-out size at that moment. It may be 0 if the container has not been laid out yet.
        rootView.addBitmapSticker(
            new EraserStickerView(context, text, bitmap, stickerType, label,
                container.getWidth(), container.getHeight()), container);
        // A null callback is allowed; when present, it fires only after the sticker is attached.
        if (callback != null) {
            callback.onComplete();
        }
    }
}
