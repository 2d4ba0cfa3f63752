/*
 * Handles the upload response of a cutout job. It reads the sign from the JSON body, resets the
 * retry count, starts the status query and then moves the progress dialog to 30. A failed upload
 * reports error 1, and a body that cannot be parsed reports error 2.
 */
package cutout.upload;

import com.welvelix.lib_network.okhttp.exception.OkHttpException;

import org.json.JSONException;
import org.json.JSONObject;

import cutout.ResultCallback;
import app.dialog3.CutoutProgressDialog;
import app.network.listener.NetworkCallback;

public final class CutoutUploadCallback implements NetworkCallback {
    public final CutoutTaskState state;
    public final ResultCallback listener;

    public CutoutUploadCallback(CutoutTaskState state, ResultCallback cutoutDialog) {
        this.state = state;
        this.listener = cutoutDialog;
    }

    @Override // netcallback.NetworkCallback
    public final void onSuccess(Object body) {
        ResultCallback iCutoutDialog = this.listener;
        try {
            // A missing sign field does not throw, because optString returns the default; only a
            // body that is not a JSON object reaches the catch.
            String sign = new JSONObject(body.toString()).optString("sign", "");
            // Reset before querying, so the 15-response limit in CutoutRetryCallback starts fresh
            // for this sign.
            this.state.retryCount = 0;
            CutoutTaskState.queryCutout(iCutoutDialog, this.state, sign);
            if (iCutoutDialog != null) {
                // By now the query is already enqueued. The listener must be a
                // CutoutProgressDialog.ErrorCallback, or the cast below fails.
                this.state.progress = 30;
                // Store the new progress on the dialog and let its handler refresh the view
                CutoutProgressDialog progressDialog = ((CutoutProgressDialog.ErrorCallback) iCutoutDialog).dialog;
                progressDialog.progress = 30;
                progressDialog.progressHandler.sendEmptyMessage(1021);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            if (iCutoutDialog != null) {
                iCutoutDialog.onRequestError(2, body, "sign json parse err!");
            }
        }
    }

    @Override // netcallback.NetworkCallback
    public final void onFailure(OkHttpException exception) {
        ResultCallback iCutoutDialog = this.listener;
        if (iCutoutDialog != null) {
            iCutoutDialog.onRequestError(1, exception, "upload image failed!");
        }
    }
}
