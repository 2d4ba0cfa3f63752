/*
 * Deletes a set of paths on a background thread, bracketed by listener calls on the main thread.
 * onDeleteStart fires before work begins, and onDeleteComplete fires with the count. A listener
 * assigned after execute may miss onDeleteStart.
 */
package bigfilestask;

import android.os.AsyncTask;

import java.io.File;
import java.util.HashSet;

/**
 * Deletes the given files and reports how many went.
 */
public class ElviFenDeleteTask extends AsyncTask<Void, Void, Integer> {

    public interface DeleteTaskListener {
        void onDeleteStart();

        void onDeleteComplete(int deletedCount);
    }

    public final HashSet<String> filePaths;
    public DeleteTaskListener listener;

    public ElviFenDeleteTask(HashSet<String> filePaths) {
        this.filePaths = filePaths;
    }

    @Override
    protected void onPreExecute() {
        if (listener != null) {
            listener.onDeleteStart();
        }
    }

    @Override
    protected Integer doInBackground(Void... voids) {
        int deleted = 0;
        for (String path : filePaths) {
            // Cancellation is checked between files. After cancel, AsyncTask calls onCancelled
            // instead of onPostExecute, so the listener hears no completion.
            if (isCancelled()) {
                break;
            }
            // A false result, for a missing file or a non-empty folder, is not counted, so the
            // count can be below the set's size.
            if (new File(path).delete()) {
                deleted++;
            }
        }
        return deleted;
    }

    @Override
    protected void onPostExecute(Integer deletedCount) {
        if (listener != null) {
            listener.onDeleteComplete(deletedCount);
        }
    }
}
