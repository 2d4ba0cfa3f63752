/*
 * Supplies a SubsamplingScaleImageView image-event listener whose six callbacks all do nothing, so
 * a view can hold a listener without reacting to readiness, loading, release or errors.
 */
package photopicker.adapter;

import androidx.annotation.NonNull;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;

/**
 * Empty implementation of {@link SubsamplingScaleImageView.OnImageEventListener}.
 */
public final class NoOpImageEventListener implements SubsamplingScaleImageView.OnImageEventListener {
    @Override public final void onReady() {}
    @Override public final void onImageLoaded() {}
    /**
     * Load and tile errors reaching these methods are dropped without logging.
     */
    @Override public final void onPreviewLoadError(@NonNull Exception e) {}
    @Override public final void onImageLoadError(@NonNull Exception e) {}
    @Override public final void onTileLoadError(@NonNull Exception e) {}
    @Override public final void onPreviewReleased() {}
}
