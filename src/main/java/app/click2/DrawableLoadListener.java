/*
 * Glide load listener for a background item. When the drawable is ready it hides the item's Lottie
 * animation view, and a failed load is ignored.
 */
package app.click2;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.engine.GlideException;
import com.welvelix.photoeditor.main.ui.view.edittoolbar.background.ItemCallbackHolder;

import imageload.GlideImageListener;

public final class DrawableLoadListener implements GlideImageListener<Drawable> {
    public final ItemCallbackHolder owner;

    public DrawableLoadListener(ItemCallbackHolder holder) {
        this.owner = holder;
    }

    @Override
    public final void onLoadFailed(@Nullable GlideException glideException) {
    }

    @Override
    public final void onResourceReady(Drawable drawable) {
        ItemCallbackHolder holder = this.owner;

        holder.item.lottieAnimationView.setVisibility(View.GONE);
    }
}
