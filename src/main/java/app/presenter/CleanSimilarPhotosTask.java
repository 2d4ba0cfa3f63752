/*
 * Moves the chosen similar photos into the recycle bin folder in the background, records each move
 * in the photo_recycle_bin table, and reports counts to a listener. doInBackground builds
 * resultGroups with PhotoGroup.copyList and takes each handled photo out of those groups, whether
 * or not the move worked. Paths of moved photos are collected and passed to the media scanner in
 * batches. The onPreRun, onProgressUpdate and onPostRun hooks pass their data on only when a
 * listener has been set.
 */
package app.presenter;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Context;
import android.media.MediaScannerConnection;

import app.core.AppGlobals;
import app.db.PhotoDatabaseHelper;
import app.model.HashJob;
import app.model.PhotoGroup;
import app.model.PhotoItem;
import app.alvavel.RecycleBinCleaner;
import app.core.BaseAsyncTask;
import app.util.PathHelper;
import app.utils.MediaScanListener;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.UUID;

public final class CleanSimilarPhotosTask extends BaseAsyncTask<Void, Integer, Void> {

    public final List<PhotoGroup> groups;
    /**
     * A copy of toClean made in the constructor, so later changes to the caller's set do not
     * change the work; its size is the total given to the listener.
     */
    public final HashSet photos;

    @SuppressLint("StaticFieldLeak")
    public final Context appContext;
    public final RecycleBinCleaner recycleBin;

    /**
     * successCount and failedCount together give the number of photos handled so far, which is the
     * value sent as progress.
     */
    public int successCount = 0;
    public int failedCount = 0;
    /**
     * Total of job.size over the photos still left in the groups after cleaning; it is filled only
     * at the end of doInBackground.
     */
    public long savedSize = 0;

    public Listener listener;
    /**
     * Null until doInBackground runs; it is the list handed to onFinish.
     */
    public ArrayList<PhotoGroup> resultGroups;

    public CleanSimilarPhotosTask(Context context, List<PhotoGroup> groups, Set<HashJob> toClean) {
        this.groups = groups;
        this.photos = new HashSet(toClean);
        this.recycleBin = new RecycleBinCleaner(context);
        this.appContext = context.getApplicationContext();
    }

    @Override
    public Void doInBackground(Void... test) {
        resultGroups = PhotoGroup.copyList(groups);

        List<String> fileToScan = new ArrayList<>();
        for (Iterator itr = photos.iterator(); itr.hasNext();) {
            HashJob job = (HashJob) itr.next();
            String sourcePath = job.file.getAbsolutePath();
            File file = new File(sourcePath);
            boolean remove;
            // A missing file counts as a failure, but the photo is still taken out of its group
            // further down.
            if (!file.exists()) {
                RecycleBinCleaner.logger.error("File does not exist, path: " + sourcePath, null);
                remove = false;
            } else {
                // Move the file into the recycle bin folder under a random name and record it
                String uuid = UUID.randomUUID().toString();
                // The random UUID name keeps bin entries from clashing, and the stored record
                // links it back to source_path so the photo can be restored later.
                File recycledFile = new File(new File(AppGlobals.application.getExternalFilesDir(null),
                        PathHelper.RECYCLE_BIN_DIR), uuid);
                // The bin folder is made on the first move; renameTo does not create it.
                recycledFile.getParentFile().mkdirs();
                if (file.renameTo(recycledFile)) {
                    PhotoItem item = new PhotoItem();
                    item.sourcePath = sourcePath;
                    item.uuid = uuid;
                    item.deletedTime = System.currentTimeMillis();
                    ContentValues values = new ContentValues();
                    values.put("source_path", item.sourcePath);
                    values.put("uuid", item.uuid);
                    values.put("deleted_time", Long.valueOf(item.deletedTime));
                    // SQLiteDatabase.insert returns the new row ID, or -1 on error, so only a
                    // positive ID counts as a success.
                    remove = ((PhotoDatabaseHelper) recycleBin.dbHelper.openHelper).getWritableDatabase()
                            .insert("photo_recycle_bin", null, values) > 0L;
                    if (!remove) {
                        RecycleBinCleaner.logger.error("Fail to insert record to db, " + item, null);
                        // The file is moved back so it does not sit in the bin with no record
                        // pointing to it.
                        recycledFile.renameTo(file);
                    }
                } else {
                    RecycleBinCleaner.logger.error("Fail to move file, " + sourcePath + " -> "
                            + recycledFile.getAbsolutePath(), null);
                    remove = false;
                }
            }
            if (remove) {
                successCount++;
                fileToScan.add(sourcePath);
                // Scans go out in batches of 100. For example, 250 moves give two scans inside the
                // loop and one scan of 50 after it.
                if (fileToScan.size() >= 100) {
                    MediaScannerConnection.scanFile(appContext, fileToScan.toArray(new String[0]), null,
                            new MediaScanListener());
                    fileToScan.clear();
                }
            } else {
                failedCount++;
            }
            // Only the first group holding the job loses it, because the loop stops at the first
            // group where remove succeeds.
            for (PhotoGroup group : resultGroups) {
                boolean removed = group.photos.remove(job);
                if (removed) {
                    group.selected.remove(job);
                    break;
                }
            }
            // Progress counts every photo handled, failed ones included.
            publishProgress(successCount + failedCount);
        }

        // Sends the last partial batch, which is under 100 paths.
        if (!fileToScan.isEmpty()) {
            MediaScannerConnection.scanFile(appContext, fileToScan.toArray(new String[0]), null,
                    new MediaScanListener());
            fileToScan.clear();
        }

        // Drop groups that no longer hold at least two photos
        for (Iterator<PhotoGroup> itr = resultGroups.iterator(); itr.hasNext();) {
            PhotoGroup group = itr.next();
            // A group left with fewer than two photos no longer shows a similar pair, so it is
            // dropped before sizes are added up.
            if (group.photos.size() < 2) {
                itr.remove();
            }
        }
        // Sum the sizes of the photos left in the groups
        for (Iterator<PhotoGroup> itr = resultGroups.iterator(); itr.hasNext();) {
            PhotoGroup group = itr.next();
            for (Iterator<HashJob> itr2 = group.photos.iterator(); itr2.hasNext();) {
                HashJob job = itr2.next();
                // For example, groups left holding photos of 2 MB and 3 MB give a savedSize of 5
                // MB.
                savedSize += job.size;
            }
        }

        return null;
    }

    @Override
    public void onPreRun() {
        if (listener != null) {
            // Gives the listener the number of photos queued and this task's id.
            listener.onPrepare(photos.size(), taskId);
        }
    }

    @Override
    public void onPostRun(Void v) {
        if (listener != null) {
            listener.onFinish(resultGroups, successCount, failedCount, savedSize);
        }
    }

    @Override
    public void onProgressUpdate(Integer[] values) {
        if (listener != null) {
            // values[0] is the count of photos handled so far, out of the photos.size() total.
            listener.onProgressUpdate(photos.size(), values[0]);
        }
    }

    public interface Listener {
        void onPrepare(int total, String taskId);
        void onProgressUpdate(int total, int finished);
        void onFinish(ArrayList<PhotoGroup> photoGroups, int successCount, int failedCount, long savedSize);
    }
}
