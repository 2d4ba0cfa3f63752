/*
 * Chooses the permission set by the running API level; every call builds a new array, so callers
 * may change it freely.
 */
package photos;

import android.Manifest;
import android.os.Build;

/**
 * Runtime permissions the app needs to read the device's photos: the image media permission from
 * Android 13 on, external storage before that.
 */
public final class PhotoPermissions {

    private PhotoPermissions() {
    }

    /**
     * Permissions to query and read the photo albums.
     */
    public static String[] getPermissions() {
        // TIRAMISU is API 33, where reading images needs READ_MEDIA_IMAGES instead of the external
        // storage permission.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            return new String[]{Manifest.permission.READ_MEDIA_IMAGES};
        }
        return new String[]{Manifest.permission.READ_EXTERNAL_STORAGE};
    }

    /**
     * Permissions to read photos and to save results into shared storage.
     */
    public static String[] getStoragePermissions() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            return new String[]{Manifest.permission.READ_MEDIA_IMAGES};
        }
        // From API 29 through 32 only read is requested; the write permission is added only below
        // API 29.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return new String[]{Manifest.permission.READ_EXTERNAL_STORAGE};
        }
        return new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    }
}
