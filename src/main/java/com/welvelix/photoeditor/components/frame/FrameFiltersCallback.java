/*
 * An OkHttp callback for the frames request. Each failure case ends in the request callback's
 * `onFailure`: a transport error, any status other than 200, a missing body, or an error while
 * reading the body. On success the whole body is read as a string and passed, together with the
 * frame cache and the callback, to `FrameInfoManager.handleFrameInfoResponse`. OkHttp invokes both
 * methods on its own worker threads, not on the main thread.
 */
package com.welvelix.photoeditor.components.frame;

import android.content.Context;

import androidx.annotation.NonNull;

import java.io.IOException;
import java.net.HttpURLConnection;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Callback for the frames request.
 */
public final class FrameFiltersCallback implements Callback {

    public final FrameInfoManager frameCache;

    public final FrameInfoManager.RequestCallback callback;

    public final Context context;

    public FrameFiltersCallback(FrameInfoManager frameInfoManager, RequestAllFramesCallback requestAllFramesCallback, Context context) {
        this.frameCache = frameInfoManager;
        this.callback = requestAllFramesCallback;
        this.context = context;
    }

    @Override
    public final void onFailure(@NonNull Call call, @NonNull IOException e) {
        FrameInfoManager.logger.error("requestFilters error: " + e.getMessage(), null);
        ((RequestAllFramesCallback) callback).onFailure();
    }

    @Override
    public final void onResponse(@NonNull Call call, @NonNull Response response) {
        // Only exactly 200 counts as success; other 2xx codes go to `onFailure` as well.
        if (response.code() != HttpURLConnection.HTTP_OK) {
            ((RequestAllFramesCallback) callback).onFailure();
            return;
        }
        ResponseBody body = response.body();
        if (body == null) {
            ((RequestAllFramesCallback) callback).onFailure();
            return;
        }
        try {
            // `string()` reads the whole body into memory at once; if reading fails, the catch
            // below reports the error and calls `onFailure`.
            String json = body.string();
            FrameInfoManager.handleFrameInfoResponse(this.frameCache, json, callback);
        } catch (IOException e) {
            FrameInfoManager.logger.error("requestFilters error: " + e.getMessage(), null);
            ((RequestAllFramesCallback) callback).onFailure();
        }
    }
}
