/*
 * Unzips the archive at sourcePath into targetPath on a background thread and reports the outcome
 * to an optional listener, tagged with requestId. The listener must be set before execute() for
 * onStart to fire, and onResult then runs on the main thread after the work ends.
 */
package app.asset.task;

import android.os.AsyncTask;

import app.util.AppUtils;

public final class CopyFileTask extends AsyncTask<Void, Void, Boolean> {
    public final String sourcePath;
    public final String targetPath;
    public final int requestId;
    public CopyFileListener listener;

    public CopyFileTask(String source, String target, int requestCode) {
        this.sourcePath = source;
        this.targetPath = target;
        this.requestId = requestCode;
    }

    /**
     * Any exception from the unzip is printed and turned into false, so the listener always gets a
     * result instead of the task failing.
     */
    @Override public final Boolean doInBackground(Void... params) {
        try {
            AppUtils.unzip(sourcePath, targetPath);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override public final void onPostExecute(Boolean success) {
        if (listener != null) {
            listener.onResult(requestId, success);
        }
    }

    @Override public final void onPreExecute() {
        if (listener != null) {
            listener.onStart();
        }
    }

    public interface CopyFileListener {
        void onStart();

        void onResult(int requestId, boolean success);
    }
}
