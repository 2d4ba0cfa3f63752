/*
 * Singleton that uses Glide to load an image from a Uri into an ImageView, tying each request to
 * the given context. getInstance creates the single instance lazily, with double-checked locking,
 * so concurrent first calls still produce one object. loadGif asks Glide for the result as a
 * Bitmap, while loadImage loads a Drawable.
 */
package imageloader;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import photo.mediafilter.ImageLoaderProvider;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

public final class GlideImageLoader implements ImageLoaderProvider {

    /**
     * volatile makes a fully built instance visible to other threads, which the unsynchronized
     * first check in getInstance relies on.
     */
    public volatile static GlideImageLoader instance;

    public static GlideImageLoader getInstance() {
        if (instance == null) {
            synchronized (GlideImageLoader.class) {
                // The second check inside the lock stops two threads that both passed the first
                // check from each creating an instance.
                if (instance == null) {
                    instance = new GlideImageLoader();
                }
            }
        }
        return instance;
    }

    public final void loadGif(@NonNull Context context, @NonNull Uri uri, @NonNull ImageView imageView) {
        // Requesting asBitmap makes Glide decode to a Bitmap before setting the view.
        com.bumptech.glide.Glide.with(context)
                .asBitmap()
                .load(uri)
                .into(imageView);
    }

    /**
     * Unlike loadGif, this passes DrawableTransitionOptions.withCrossFade() into the request chain.
     */
    public final void loadImage(@NonNull Context context, @NonNull Uri uri, @NonNull ImageView imageView) {
        com.bumptech.glide.Glide.with(context)
                .load(uri)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(imageView);
    }

}
