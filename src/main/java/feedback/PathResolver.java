/*
 * Queries a content uri for its _data column and returns that string as a file path.
 */
package feedback;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

/**
 * Resolves a picked document to a file path through the "_data" column of its content provider.
 */
public final class PathResolver {

    private PathResolver() {
    }

    /**
     * The "_data" value of the first row matching selection and selectionArgs, or null when the
     * uri is null, nothing matches or the provider has no such column.
     */
    public static String queryDataColumn(Context context, Uri uri, String selection, String[] selectionArgs) {
        if (uri == null) {
            return null;
        }
        String[] projection = {"_data"};
        // Only the first row is read; a null cursor skips the body, and try-with-resources closes
        // the cursor on every path.
        try (Cursor cursor = context.getContentResolver().query(uri, projection, selection, selectionArgs, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                // getColumnIndex gives -1 when the provider lacks the column, which leads to null.
                int index = cursor.getColumnIndex("_data");
                if (index >= 0) {
                    return cursor.getString(index);
                }
            }
        }
        return null;
    }
}
