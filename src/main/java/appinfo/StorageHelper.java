/*
 * Holds only the Context it was built with, exposed as a public final field.
 */
package appinfo;

import android.content.Context;

/**
 * The app's storage, seen from the feedback report.
 */
public final class StorageHelper {
    public final Context context;

    public StorageHelper(Context context) {
        this.context = context;
    }
}
