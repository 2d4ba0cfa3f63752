/*
 * Moves recycle-bin files, named by their uuid, back to their source paths in the background. Each
 * database record is deleted after its file is restored, or when its bin file is missing. Restored
 * paths go to the media scanner in batches of 100. Counts and progress go to the callback when one
 * is set. The set passed in is stored without a copy.
 */
package app.presenter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.media.MediaScannerConnection;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import app.core.AppGlobals;
import app.alvavel.RecycleBinCleaner;
import app.utils.MediaScanListener;
import app.util.AppUtils;
import app.util.PathHelper;
import app.model.PhotoItem;
import app.core.BaseAsyncTask;

public final class RestoreRecycledPhotosTask extends BaseAsyncTask<Void, Integer, Void> {

    public final Set<PhotoItem> photos;
    public final RecycleBinCleaner recycleBin;
    @SuppressLint("StaticFieldLeak")
    public final Context appContext;

    public int successCount = 0;
    public int failedCount = 0;

    public Callback callback;

    public RestoreRecycledPhotosTask(Context context, HashSet toRecover) {
        this.photos = toRecover;
        this.recycleBin = new RecycleBinCleaner(context);
        this.appContext = context.getApplicationContext();
    }

    @Override
    public Void doInBackground(Void... test) {
        if (!AppUtils.isEmpty(photos)) {
            // The initial capacity matches the batch size of 100 that triggers a scan.
            List<String> fileToScan = new ArrayList<>(100);
            for (Iterator<PhotoItem> itr = photos.iterator(); itr.hasNext();) {
                PhotoItem item = itr.next();
                // Rebuilds the bin path from the uuid, in the same folder and with the same naming
                // as when the photo was moved there.
                File file = new File(new File(AppGlobals.application.getExternalFilesDir(null),
                        PathHelper.RECYCLE_BIN_DIR), item.uuid);
                boolean restore;
                if (file.exists()) {
                    // renameTo does not create missing parent folders, so if the source folder is
                    // gone this fails. The file then stays in the bin with its record kept.
                    if (file.renameTo(new File(item.sourcePath))) {
                        RecycleBinCleaner.logger.debug("Succeed to restore recycled photo, sourcePath: "
                                + item.sourcePath);
                        // The record is removed only after the file is back, so a failed move
                        // leaves the item listed in the bin.
                        recycleBin.removeRecordFromDb(item);
                        restore = true;
                    } else {
                        RecycleBinCleaner.logger.error("Fail to restore recycled photo, " + file.getAbsolutePath()
                                + " -> " + item.sourcePath, null);
                        restore = false;
                    }
                } else {
                    // The recycled file is gone, so its record is removed as well
                    RecycleBinCleaner.logger.error("Photo file do not exist, path: " + file.getAbsolutePath()
                            + ", uuid: " + item.uuid, null);
                    recycleBin.removeRecordFromDb(item);
                    restore = false;
                }
                if (restore) {
                    successCount++;
                    fileToScan.add(item.sourcePath);
                    // For example, 230 restores give scans of 100 and 100 inside the loop and 30
                    // after it.
                    if (fileToScan.size() >= 100) {
                        MediaScannerConnection.scanFile(appContext, fileToScan.toArray(new String[0]), null,
                                new MediaScanListener());
                        fileToScan.clear();
                    }
                } else {
                    failedCount++;
                }

                // The value sent is the number of items handled, failures included.
                publishProgress(successCount + failedCount);
            }
            // Sends the remaining paths of the last partial batch.
            if (!fileToScan.isEmpty()) {
                MediaScannerConnection.scanFile(appContext, fileToScan.toArray(new String[0]), null,
                        new MediaScanListener());
                fileToScan.clear();
            }
        }
        return null;
    }

    @Override
    public void onPreRun() {
        if (callback != null) {
            // Reports the number of items to restore and the task id.
            callback.onPrepare(photos.size(), taskId);
        }
    }

    @Override
    public void onPostRun(Void v) {
        if (callback != null) {
            callback.onFinish();
        }
    }

    @Override
    public void onProgressUpdate(Integer[] values) {
        if (callback != null) {
            // values[0] is the count handled so far, out of photos.size().
            callback.onProgressUpdate(photos.size(), values[0]);
        }
    }

    public interface Callback {
        void onPrepare(int photoSize, String taskId);
        void onProgressUpdate(int total, int finished);
        void onFinish();
    }
}
