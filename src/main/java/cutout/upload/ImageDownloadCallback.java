/*
 * Receives the downloaded cutout image file. Success decodes it and passes the bitmap to the
 * dialog's CutoutResultActivity; failure reports error 6 to the listener. Progress updates are
 * ignored.
 */
package cutout.upload;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.welvelix.photoeditor.main.ui.activity.CutoutResultActivity;
import com.welvelix.lib_network.okhttp.exception.OkHttpException;

import java.io.File;

import cutout.ResultCallback;
import app.dialog3.CutoutProgressDialog;
import app.network.listener.FileDownloadCallback;

public final class ImageDownloadCallback implements FileDownloadCallback {

    public final ResultCallback listener;
    public final CutoutRetryCallback retryCallback;

    public ImageDownloadCallback(CutoutRetryCallback cutoutCallback, ResultCallback cutoutDialog) {
        this.retryCallback = cutoutCallback;
        this.listener = cutoutDialog;
    }

    @Override // netcallback.FileDownloadCallback
    public final void onProgress(int i) {
    }

    @Override // netcallback.FileDownloadCallback
    public final void onSuccess(Object file) {
        // The downloaded cut-out is decoded on a worker thread and handed to the screen that
        // asked for it; the progress dialog then closes. Nothing is delivered after a cancel.
        new Thread(() -> {
            // The listener must be a CutoutProgressDialog.ErrorCallback; unlike onFailure, this
            // path does not null-check it.
            CutoutProgressDialog dialog = ((CutoutProgressDialog.ErrorCallback) this.listener).dialog;
            if (dialog.cancelled) {
                return;
            }
            // decodeFile returns null for a file it cannot decode; the result flag below is then
            // false, and the activity is still called.
            Bitmap bitmap = BitmapFactory.decodeFile(((File) file).getAbsolutePath());
            // If the dialog is no longer attached to an activity, getActivity returns null, and
            // neither the result nor the dismiss happens.
            CutoutResultActivity activity = (CutoutResultActivity) dialog.getActivity();
            if (activity != null) {
                activity.onCutoutResult(bitmap, bitmap != null);
                dialog.dismissSafely(dialog.getActivity());
            }
        }).start();
    }

    @Override // netcallback.FileDownloadCallback
    public final void onFailure(OkHttpException exception) {
        ResultCallback iCutoutDialog = this.listener;
        if (iCutoutDialog != null) {
            iCutoutDialog.onRequestError(6, exception, "image download failed!");
        }
    }
}
