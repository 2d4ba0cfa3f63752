/*
 * Two calls that draw the picture at a uri into an image view, one for still images and one for
 * GIFs; every argument must be non-null.
 */
package photo.mediafilter;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

import androidx.annotation.NonNull;

/**
 * Loads the pictures of the photo picker into its image views; the picker uses the one set in
 * MediaFilterState.currentEntry.
 */
public interface ImageLoaderProvider {
    void loadImage(@NonNull Context context, @NonNull Uri uri, @NonNull ImageView imageView);

    void loadGif(@NonNull Context context, @NonNull Uri uri, @NonNull ImageView imageView);
}
