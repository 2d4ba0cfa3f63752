/*
 * Wraps one call to EditRootView.addBitmapStickerFromResId with its arguments captured at
 * construction, so it can be posted and run later. The container is accepted as an EditRootView
 * but stored as a plain ViewGroup. The t_2 callback is stored in a StickerCallback field.
 */
package app.editor.tasks;

import android.content.Context;
import android.view.ViewGroup;

import com.applovin.exoplayer2.a.t_2;
import com.welvelix.photoeditor.main.ui.rootview.EditRootView;

public final
class ApplyViewRunnable implements Runnable {
    public final EditRootView rootView;
    public final int mode;
    public final Context context;
    public final ViewGroup container;
    public final EditRootView.StickerCallback callback;


    public ApplyViewRunnable(EditRootView rootView, int mode, Context context,
                             EditRootView container, t_2 callback) {
        this.rootView = rootView;
        this.mode = mode;
        this.context = context;
        this.container = container;
        this.callback = callback;
    }

    @Override
    public final void run() {
        // The static method receives the root view explicitly because it is not called on an
        // instance.
        EditRootView.addBitmapStickerFromResId(rootView, mode,
            context, container, callback);
    }
}
