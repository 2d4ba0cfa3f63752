/*
 * Narrows Glide's four- and five-argument callbacks to two one-argument methods: the default
 * implementations forward only the exception or the resource, and drop the model, target, data
 * source and first-resource flag.
 */
package imageload;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

/**
 * A Glide request listener told only the outcome: the failure, or the loaded resource. Glide
 * still puts the result into its target.
 */
public interface GlideImageListener<T> extends RequestListener<T> {

    void onLoadFailed(@Nullable GlideException e);

    void onResourceReady(T resource);

    @Override
    default boolean onLoadFailed(@Nullable GlideException e, Object model, Target<T> target, boolean isFirstResource) {
        onLoadFailed(e);
        // Returning false leaves the event unconsumed, so Glide goes on to call the target's own
        // failure handling.
        return false;
    }

    @Override
    default boolean onResourceReady(T resource, Object model, Target<T> target, DataSource dataSource, boolean isFirstResource) {
        onResourceReady(resource);
        return false;
    }
}
