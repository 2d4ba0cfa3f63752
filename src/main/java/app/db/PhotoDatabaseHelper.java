/*
 * Keeps one helper per process, built lazily under double-checked locking. It creates the
 * recycle-bin table when the database is first made. At version 1 there are no upgrade steps.
 */
package app.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The similar-photo cleaner's database. photo_recycle_bin holds one row per photo moved into the
 * recycle bin: the file's name in the bin (uuid), where it came from (source_path) and when it was
 * moved (deleted_time, in milliseconds).
 */
public final class PhotoDatabaseHelper extends SQLiteOpenHelper {
    public static final String DATABASE_NAME = "photo_clean.db";
    public static final int DATABASE_VERSION = 1;

    /**
     * volatile, so a thread that sees a non-null value also sees a fully built helper.
     */
    private static volatile PhotoDatabaseHelper instance;

    public static PhotoDatabaseHelper getInstance(Context context) {
        if (instance == null) {
            synchronized (PhotoDatabaseHelper.class) {
                if (instance == null) {
                    // Uses the application context, so the helper, which lives as long as the
                    // process, never holds on to an activity.
                    instance = new PhotoDatabaseHelper(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    private PhotoDatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // IF NOT EXISTS leaves an existing table alone; uuid and source_path are required, and the
        // time is stored as a plain integer.
        db.execSQL("CREATE TABLE IF NOT EXISTS photo_recycle_bin ("
                + "_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "uuid TEXT NOT NULL, "
                + "source_path TEXT NOT NULL, "
                + "deleted_time INTEGER NOT NULL)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
