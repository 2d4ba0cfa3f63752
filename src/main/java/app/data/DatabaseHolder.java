/*
 * Every holder points at the one helper for the whole process, so all holders share that helper
 * and the database it opens.
 */
package app.data;

import android.content.Context;
import android.database.sqlite.SQLiteOpenHelper;

import app.db.PhotoDatabaseHelper;

/**
 * Gives the similar-photo cleaner's classes the one open helper of its database.
 */
public final class DatabaseHolder {
    public final SQLiteOpenHelper openHelper;

    public DatabaseHolder(Context context) {
        openHelper = PhotoDatabaseHelper.getInstance(context);
    }
}
