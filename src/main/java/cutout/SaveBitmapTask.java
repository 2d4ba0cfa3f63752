/*
 * Saves the bitmap supplied by a listener into the temp directory on a worker thread, registers
 * the file with the media scanner and reports a file Uri or an error. onStart runs before the
 * work, getBitmap is called on the worker thread, and onSaved or onError runs afterwards on the
 * main thread.
 */
package cutout;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.util.Pair;

import java.io.File;

import app.core.AppGlobals;
import app.util.MediaScanHelper;
import app.util.PathHelper;
import app.media.PhotoSaveUtils;

public final class SaveBitmapTask extends AsyncTask<Void, Void, Pair<File, Exception>> {
    public final SaveBitmapTask.SaveListener listener;

    public SaveBitmapTask(SaveListener listener) {
        this.listener = listener;
    }

    @Override
    public final Pair<File, Exception> doInBackground(Void... voids) {
        // getBitmap is called here without a null check on the listener and on the background
        // thread, unlike the other callbacks.
        Bitmap bitmap = listener.getBitmap();
        Pair result;
        if (bitmap == null) {
            result = new Pair((Object) null, new IllegalArgumentException("Current Cache Bitmap is null!"));
        } else {
            File destDir = PathHelper.getTempDir();
            String tempDir = destDir.getAbsolutePath();
            File tempFile;
            if (bitmap.isRecycled()) {
                // A recycled bitmap is not written. The result then holds no file and no
                // exception, so onError receives null.
                tempFile = null;
            } else {
                // PNG keeps transparency for bitmaps with alpha; JPEG is used otherwise.
                Bitmap.CompressFormat extension = bitmap.hasAlpha() ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG;
                tempFile = PhotoSaveUtils.saveBitmap(bitmap, tempDir, extension);
            }
            if (tempFile != null) {
                MediaScanHelper.scanFiles(AppGlobals.application, tempFile);
            }

            result = new Pair(tempFile, (Object) null);
        }

        return result;
    }

    @Override
    public final void onPostExecute(Pair<File, Exception> result) {
        // The file and the exception are never both set; a missing file always goes to onError.
        if (result.first != null) {
            Uri uri = Uri.fromFile((File) result.first);
            if (listener != null) {
                listener.onSaved(uri);
            }
        } else if (listener != null) {
            listener.onError((Exception) result.second);
        }

    }

    @Override
    public final void onPreExecute() {
        if (listener != null) {
            listener.onStart();
        }

    }

    public interface SaveListener {
        void onStart();

        void onSaved(Uri uri);

        void onError(Exception e);

        Bitmap getBitmap();
    }
}
