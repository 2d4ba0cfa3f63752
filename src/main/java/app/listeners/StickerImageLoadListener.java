/*
 * Glide listener for a sticker preview that hides the item's Lottie view once the drawable is
 * ready and ignores load failures.
 */
package app.listeners;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.engine.GlideException;
import com.welvelix.photoeditor.main.ui.view.edittoolbar.sticker.StickerModelCallback;

import imageload.GlideImageListener;

public final class StickerImageLoadListener implements GlideImageListener<Drawable> {

    public final StickerModelCallback view;

    public StickerImageLoadListener(StickerModelCallback view) {
        this.view = view;
    }

    /**
     * On failure the Lottie view keeps its current visibility.
     */
    @Override
    public final void onLoadFailed(@Nullable GlideException e) {

    }

    @Override
    public final void onResourceReady(Drawable o) {
        // The drawable itself is unused; only the visibility change matters.
        Drawable resource = (Drawable) o;
        view.item.lottieView.setVisibility(View.GONE);

    }

}
