/*
 * Static helpers around the Google Photos app and the MediaStore image table.
 * isGooglePhotosInstalled asks the package manager for the app's package and caches a found result
 * in a volatile flag, so later calls skip the lookup; a missing or failed lookup is not cached and
 * is retried next time. queryPhoto runs a caller-supplied query against external images and maps
 * the first row, if any, into a Photo.
 */
package photos;

import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.welvelix.photoeditor.main.config.Photo;

import app.core.Logger2;

/**
 * Utils for Google Photos.
 */
public final class GooglePhotosUtils {
    public static final Logger2 LOGGER = new Logger2("GooglePhotosUtils");

    /**
     * Caches a found package so later calls return true without querying the package manager.
     */
    public static volatile boolean installed = false;

    @SuppressLint("QueryPermissionsNeeded")
    public static boolean isGooglePhotosInstalled(Context context) {
        if (installed) {
            return true;
        }
        PackageManager packageManager = context.getPackageManager();
        try {
            ApplicationInfo ai = packageManager.getApplicationInfo("com.google.android.apps.photos", 0);
            if (ai != null) {
                LOGGER.debug("GooglePhotos is installed");
            } else {
                LOGGER.debug("GooglePhotos is not installed");
            }
            installed = ai != null;
            return installed;
        } catch (PackageManager.NameNotFoundException e) {
            LOGGER.warn(null, e);
            return false;
        } catch (Exception e2) {
            LOGGER.error(null, e2);
            FirebaseCrashlytics.getInstance().recordException(e2);
            return false;
        }
    }

    /**
     * Returns null when the query yields no cursor or no rows; with a null sort order the provider
     * picks the row order, so with several matches the result is whichever row comes first.
     */
    public static Photo queryPhoto(Context context, String[] projection, String selection, String[] selectionArgs) {
        ContentResolver resolver = context.getContentResolver();
        Uri uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        String sortOrder = null;
        // try-with-resources closes the cursor on every path, including the early return; a null
        // cursor is allowed and simply not closed.
        try (Cursor cursor = resolver.query(uri, projection, selection, selectionArgs, sortOrder)) {
            if (cursor != null && cursor.moveToFirst()) {
                // getColumnIndex returns -1 for a column the projection leaves out, so the
                // projection must include all eight columns read here.
                int columnIdIndex = cursor.getColumnIndex("_id");
                int columnDataIndex = cursor.getColumnIndex("_data");
                int columnDisplayNameIndex = cursor.getColumnIndex("_display_name");
                int columnMimeTypeIndex = cursor.getColumnIndex("mime_type");
                int columnDateModifiedIndex = cursor.getColumnIndex("date_modified");
                int columnSizeIndex = cursor.getColumnIndex("_size");
                int columnWidthIndex = cursor.getColumnIndex("width");
                int columnHeightIndex = cursor.getColumnIndex("height");
                String photoId = cursor.getString(columnIdIndex);
                String filePath = cursor.getString(columnDataIndex);
                String title = cursor.getString(columnDisplayNameIndex);
                String mimeType = cursor.getString(columnMimeTypeIndex);
                long dateModified = cursor.getLong(columnDateModifiedIndex);
                long fileSize = cursor.getLong(columnSizeIndex);
                int width = cursor.getInt(columnWidthIndex);
                int height = cursor.getInt(columnHeightIndex);
                // The item URI is the images collection URI with the _id appended, e.g. id 42
                // gives the collection path ending in /42.
                Uri specificUri = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, photoId);
                Photo photo = new Photo(title, specificUri, filePath, dateModified, width, height, fileSize, 0L, mimeType);
                return photo;
            }
            return null;
        }
    }
}
