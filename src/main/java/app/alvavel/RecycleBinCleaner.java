/*
 * Permanently removes photos from the app's recycle bin. It deletes the stored file first, named
 * by the photo's uuid inside the recycle bin folder of the app's external files directory, and
 * then deletes the photo's row in the photo_recycle_bin table.
 */
package app.alvavel;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;

import app.core.AppGlobals;
import app.core.Logger2;
import app.data.DatabaseHolder;
import app.db.PhotoDatabaseHelper;
import app.model.PhotoItem;
import app.util.PathHelper;

public final class RecycleBinCleaner {
    public static final Logger2 logger = Logger2.forClass(RecycleBinCleaner.class);

    public final Context mContext;
    public final DatabaseHolder dbHelper;

    public RecycleBinCleaner(Context context) {
        mContext = context.getApplicationContext();
        dbHelper = new DatabaseHolder(mContext);
    }

    /**
     * A missing file counts as already gone, and the row is still deleted. If the file exists but
     * cannot be deleted, the row is kept and false is returned, so the table and the folder stay
     * in step.
     */
    public final boolean removeRecycledPhoto(PhotoItem photoItem) {
        String uuid = photoItem.uuid;
        File dstFile = new File(new File(AppGlobals.application.getExternalFilesDir(null), PathHelper.RECYCLE_BIN_DIR), uuid);
        if (dstFile.exists()) {
            if (dstFile.delete()) {
                logger.debug("Recycled photo file delete succeed");
                return removeRecordFromDb(photoItem);
            } else {
                logger.error("Recycled photo file delete failed", null);
                return false;
            }
        }
        return removeRecordFromDb(photoItem);
    }

    public final boolean removeRecordFromDb(PhotoItem photoItem) {
        SQLiteDatabase db = ((PhotoDatabaseHelper) dbHelper.openHelper).getWritableDatabase();
        // Matches on the item's numeric id, not its uuid, and returns true only when at least one
        // row was deleted.
        int deleted = db.delete("photo_recycle_bin", "_id = ?", new String[]{String.valueOf(photoItem.id)});
        boolean success = deleted > 0;
        if (success) { // success
            logger.debug("Recycled photo record delete from db succeed");
        } else {
            logger.error("Recycled photo record delete from db failed, uuid: " + photoItem.uuid + ", sourcePath: " + photoItem.sourcePath, null);
        }
        return success;
    }
}
