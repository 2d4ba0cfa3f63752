package app.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The database of the similar-photo cleaner: photo_recycle_bin holds one row per photo moved to
 * the recycle bin (its file name there, where it came from, when it was deleted).
 */
public final class PhotoDatabaseHelper extends SQLiteOpenHelper {
    private static final String DATABASE_NAME = "photo_clean.db";
    private static final int DATABASE_VERSION = 1;
    private static volatile PhotoDatabaseHelper instance;

    private PhotoDatabaseHelper(Context context) {
        super(context.getApplicationContext(), DATABASE_NAME, null, DATABASE_VERSION);
    }

    /**
     * One helper per process, so every user shares its connection.
     */
    public static PhotoDatabaseHelper getInstance(Context context) {
        if (instance == null) {
            synchronized (PhotoDatabaseHelper.class) {
                if (instance == null) {
                    instance = new PhotoDatabaseHelper(context);
                }
            }
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS photo_recycle_bin ("
                + "_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "uuid TEXT NOT NULL, "
                + "source_path TEXT NOT NULL, "
                + "deleted_time INTEGER NOT NULL)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Only version 1 exists; a newer file is rebuilt from scratch.
        db.execSQL("DROP TABLE IF EXISTS photo_recycle_bin");
        onCreate(db);
    }
}
