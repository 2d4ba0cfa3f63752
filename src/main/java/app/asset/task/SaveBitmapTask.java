/*
 * Writes a bitmap as a PNG into the app's temp directory on a background thread, asks the media
 * scanner to index the file, and passes its absolute path to the listener. The path is null if
 * writing failed.
 */
package app.asset.task;

import android.app.Application;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.util.Log;

import app.core.AppGlobals;
import app.util.MediaScanHelper;
import app.util.PathHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public final class SaveBitmapTask extends AsyncTask<Void, Integer, String> {
    public final Bitmap bitmap;
    public SaveBitmapListener listener;

    public SaveBitmapTask(Bitmap bitmap1) {
        bitmap = bitmap1;
    }

    @Override public final String doInBackground(Void... voids) {
        Application app = AppGlobals.application;
        // The app context is taken from AppGlobals rather than held by the task, and is only
        // needed for the media scan.
        return saveBitmap(bitmap, app);
    }

    @Override public final void onPostExecute(String str) {
        if (listener != null) {
            listener.onSaved(str);
        }
    }

    @Override public final void onPreExecute() {
        if (listener != null) {
            listener.onStart();
        }
    }

    private String saveBitmap(Bitmap bitmap, Application context) {
        String imagePath = null;
        String tmpPath = PathHelper.getTempDir().getAbsolutePath();
        File fileDir = new File(tmpPath);
        // The directory is created if it is missing or is not a directory. A failed mkdirs is only
        // logged, and then opening the file below throws an IOException, which is caught.
        if (!fileDir.exists() || !fileDir.isDirectory()) {
            if (!fileDir.mkdirs()) {
                Log.e("TmpBitmapSaveAsyncTask", "dir " + fileDir.getAbsolutePath() + " create failed!");
            }
        }
        try {
            long currentTimeMillis = System.currentTimeMillis();
            // The file is named by the current time in milliseconds, so two saves in the same
            // millisecond target the same file.
            File file = new File(fileDir, currentTimeMillis + ".png");
            FileOutputStream fileOutputStream = new FileOutputStream(file);
            // PNG is lossless, so the quality value 80 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 80, fileOutputStream);
            fileOutputStream.flush();
            fileOutputStream.close();
            MediaScanHelper.scanFiles(context, file);
            // The path is assigned only after the write and the scan call, so any IOException
            // leaves the result null.
            imagePath = file.getAbsolutePath();
        } catch (IOException _e) {
            _e.printStackTrace();
        }
        return imagePath;
    }

    public interface SaveBitmapListener {
        void onStart();

        void onSaved(String str);
    }
}
