package app.data;

import android.content.Context;
import android.database.sqlite.SQLiteOpenHelper;

import app.db.PhotoDatabaseHelper;

/**
 * Gives its owner the open helper of the photo database.
 */
public final class DatabaseHolder {
    public final SQLiteOpenHelper openHelper;

    public DatabaseHolder(Context context) {
        this.openHelper = PhotoDatabaseHelper.getInstance(context);
    }
}
