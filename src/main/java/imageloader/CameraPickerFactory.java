/*
 * Creates a PhotoSelectLauncher in album-camera mode for an activity. Before that, it stores the
 * given loader in MediaFilterState's static currentEntry and calls PhotoSelectLauncher.init.
 */
package imageloader;

import android.app.Activity;

import androidx.annotation.NonNull;

import photo.mediafilter.MediaFilterState;
import app.picker.PhotoSelectLauncher;

public final class CameraPickerFactory {

    public static PhotoSelectLauncher createAlbumCamera(Activity activity, @NonNull GlideImageLoader loader) {
        // The field is static and shared, so every later reader of currentEntry sees this loader.
        if (MediaFilterState.currentEntry != loader) {
            MediaFilterState.currentEntry = loader;
        }
        PhotoSelectLauncher.Mode mode = PhotoSelectLauncher.Mode.ALBUM_CAMERA;
        PhotoSelectLauncher.init();
        return new PhotoSelectLauncher(activity, mode);
    }
}
