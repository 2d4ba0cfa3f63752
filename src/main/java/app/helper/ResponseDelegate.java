/*
 * Adapts a file-download callback to an AssetDownloadCallback with no copy step. Progress, failure
 * and success are forwarded as they come, the error and the result object are dropped, and a null
 * listener turns every event into a no-op.
 */
package app.helper;

import com.welvelix.lib_network.okhttp.exception.OkHttpException;

import app.network.listener.FileDownloadCallback;

public final class ResponseDelegate implements FileDownloadCallback {

    public final AssetDownloader.AssetDownloadCallback listener;

    public ResponseDelegate(AssetDownloader.AssetDownloadCallback listener) {
        this.listener = listener;
    }

    @Override
    public void onProgress(int progress) {
        if (listener != null) {
            listener.onProgress(progress);
        }
    }

    @Override
    public void onFailure(OkHttpException error) {
        if (listener != null) {
            listener.onFailure();
        }
    }

    @Override
    public void onSuccess(Object obj) {
        if (listener != null) {
            listener.onSuccess();
        }
    }
}
