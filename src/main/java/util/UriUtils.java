/*
 * Resolves a Uri to a filesystem path by its scheme, and derives a file name from that path or
 * else from the Uri itself.
 */
package util;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

/**
 * The file path behind a uri.
 */
public final class UriUtils {

    private UriUtils() {
    }

    /**
     * The path of a file uri, or the data column of a content uri; null when there is none.
     */
    public static String getPath(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        if (ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
            String[] projection = {MediaStore.MediaColumns.DATA};
            // try-with-resources accepts a null cursor and then skips close, so the null check
            // below is enough.
            try (Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null)) {
                if (cursor != null && cursor.moveToFirst()) {
                    int index = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
                    // getColumnIndex gives -1 when the provider has no data column.
                    if (index >= 0) {
                        return cursor.getString(index);
                    }
                }
            } catch (RuntimeException e) {
                return null;
            }
        }
        // Reached for schemes other than file and content, and for content uris without a readable
        // data column.
        return null;
    }

    /**
     * The file name behind a uri: the last part of its path, else of the uri itself.
     */
    public static String getFileName(Context context, Uri uri) {
        String path = getPath(context, uri);
        if (path != null) {
            return new java.io.File(path).getName();
        }
        // Example: a content uri ending in /images/media/42 with no path gives 42.
        return uri == null ? null : uri.getLastPathSegment();
    }
}
