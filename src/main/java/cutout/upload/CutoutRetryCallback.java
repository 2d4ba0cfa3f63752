/*
 * Handles each response to the cutout status query. A shared CutoutTaskState counts the responses.
 * While the count is below 15, it is raised and the body goes to a ResponseRunnable on a new
 * thread, together with this callback, the listener and the url. At 15 the listener gets error 7,
 * and a network failure gives error 3.
 */
package cutout.upload;

import com.applovin.exoplayer2.h.ResponseRunnable;
import com.welvelix.lib_network.okhttp.exception.OkHttpException;

import cutout.ResultCallback;
import app.dialog3.CutoutProgressDialog;
import app.network.listener.NetworkCallback;

public final class CutoutRetryCallback implements NetworkCallback {

    public final String url;
    public final CutoutTaskState state;
    public final ResultCallback listener;

    public CutoutRetryCallback(ResultCallback cutoutDialog, CutoutTaskState state, String url) {
        this.state = state;
        this.listener = cutoutDialog;
        this.url = url;
    }

    @Override // netcallback.NetworkCallback
    public final void onSuccess(Object body) {
        // The count lives in the shared state, not in this object. After an upload resets it to 0,
        // responses seen at counts 0 to 14 go on, and the sixteenth sees 15 and stops.
        if (this.state.retryCount >= 15) {
            ResultCallback iCutoutDialog = this.listener;
            if (iCutoutDialog != null) {
                iCutoutDialog.onRequestError(7, body.toString(), "image get timeout!");
                return;
            }
            return;
        }
        this.state.retryCount++;
        // Continue handling the response on a worker thread
        new Thread(new ResponseRunnable(this, body, this.listener, this.url, 2)).start();
    }

    @Override // netcallback.NetworkCallback
    public final void onFailure(OkHttpException exception) {
        ResultCallback iCutoutDialog = this.listener;
        if (iCutoutDialog != null) {
            iCutoutDialog.onRequestError(3, exception, "response err!");
        }
    }
}
