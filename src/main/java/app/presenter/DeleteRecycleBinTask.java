/*
 * Removes the chosen recycle-bin items in the background through
 * RecycleBinCleaner.removeRecycledPhoto, one at a time, and counts successes and failures. The set
 * passed in is stored as is, without a copy. Progress and completion go to the callback when one
 * is set.
 */
package app.presenter;

import android.content.Context;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import app.util.AppUtils;
import app.alvavel.RecycleBinCleaner;
import app.model.PhotoItem;
import app.core.BaseAsyncTask;

public final class DeleteRecycleBinTask extends BaseAsyncTask<Void, Integer, Void> {

    public final Set<PhotoItem> photos;
    public final RecycleBinCleaner recycleBin;

    public int successCount = 0;
    public int failedCount = 0;

    public Callback callback;

    public DeleteRecycleBinTask(Context context, HashSet toDelete) {
        this.photos = toDelete;
        this.recycleBin = new RecycleBinCleaner(context);
    }

    @Override
    public Void doInBackground(Void... test) {
        // When AppUtils.isEmpty reports the set empty, nothing is removed and only onFinish
        // follows.
        if (!AppUtils.isEmpty(photos)) {
            for (Iterator itr = photos.iterator(); itr.hasNext();) {
                PhotoItem item = (PhotoItem) itr.next();
                // The result of removeRecycledPhoto alone decides whether the item counts as a
                // success or a failure.
                boolean remove = recycleBin.removeRecycledPhoto(item);
                if (remove) {
                    successCount++;
                } else {
                    failedCount++;
                }

                // The value sent is the number of items handled, failures included.
                publishProgress(successCount + failedCount);
            }
        }
        return null;
    }

    @Override
    public void onPreRun() {
        if (callback != null) {
            // Reports the number of items to delete and the task id.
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
            callback.onProgressUpdate(photos.size(), values[0]);
        }
    }

    public interface Callback {
        void onPrepare(int photoSize, String taskId);
        void onProgressUpdate(int total, int finished);
        void onFinish();
    }
}
