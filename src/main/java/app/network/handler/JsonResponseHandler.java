/*
 * OkHttp callback for answers that should be JSON: on OkHttp's thread it reads the whole body as
 * text and checks that it parses, then posts the text or an OkHttpException to request.listener on
 * the main looper. FileResponseHandler reuses the error codes declared here.
 */
package app.network.handler;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import com.welvelix.lib_network.okhttp.exception.OkHttpException;

import org.json.JSONException;
import org.json.JSONTokener;

import java.io.IOException;

import app.network.listener.DownloadRequest;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Hands a JSON answer to the request's callback on the main thread: the JSON text, or a failure
 * with code -1 (network), -2 (not JSON) or -3 (other).
 */
public final class JsonResponseHandler implements Callback {
    public static final int NETWORK_ERROR = -1;
    public static final int JSON_ERROR = -2;
    public static final int OTHER_ERROR = -3;

    private final DownloadRequest request;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public JsonResponseHandler(DownloadRequest request) {
        this.request = request;
    }

    @Override
    public void onFailure(@NonNull Call call, @NonNull IOException e) {
        fail(new OkHttpException(NETWORK_ERROR, e));
    }

    @Override
    public void onResponse(@NonNull Call call, @NonNull Response response) {
        String text;
        try (ResponseBody body = response.body()) {
            if (!response.isSuccessful() || body == null) {
                fail(new OkHttpException(OTHER_ERROR, "HTTP " + response.code()));
                return;
            }
            // body.string() reads the whole answer into memory; the try block closes the body
            // afterwards.
            text = body.string();
        } catch (IOException e) {
            fail(new OkHttpException(NETWORK_ERROR, e));
            return;
        }
        try {
            // Only the first JSON value is parsed and the parsed result is thrown away; an empty
            // body fails with JSON_ERROR, and the listener receives the raw text, not a parsed
            // object.
            new JSONTokener(text).nextValue();
        } catch (JSONException e) {
            fail(new OkHttpException(JSON_ERROR, e.getMessage()));
            return;
        }
        mainHandler.post(() -> {
            if (request.listener != null) {
                request.listener.onSuccess(text);
            }
        });
    }

    private void fail(OkHttpException exception) {
        mainHandler.post(() -> {
            if (request.listener != null) {
                request.listener.onFailure(exception);
            }
        });
    }
}
