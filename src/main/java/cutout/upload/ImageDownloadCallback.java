package cutout.upload;

import com.applovin.exoplayer2.b.g0_2;
import com.welvelix.lib_network.okhttp.exception.OkHttpException;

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
        // Handle the downloaded image on a worker thread
        new Thread(new g0_2(this, 6, file, this.listener)).start();
    }

    @Override // netcallback.FileDownloadCallback
    public final void onFailure(OkHttpException exception) {
        ResultCallback iCutoutDialog = this.listener;
        if (iCutoutDialog != null) {
            iCutoutDialog.onRequestError(6, exception, "image download failed!");
        }
    }
}
