/*
 * A stateless static helper; every caller must check the SDK level before calling it.
 */
package app.compat;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.RequiresApi;

/**
 * Calls of the newer ContentResolver API, kept apart so older devices never load them.
 */
public final class ChannelUtils {

    private ChannelUtils() {
    }

    /** A query whose selection, sort order and limit are given as query arguments (API 26+). */
    @RequiresApi(26)
    public static Cursor queryWithBundle(ContentResolver resolver, Uri uri, String[] projection, Bundle queryArgs) {
        // The last argument is the CancellationSignal; null means this query cannot be cancelled.
        return resolver.query(uri, projection, queryArgs, null);
    }
}
