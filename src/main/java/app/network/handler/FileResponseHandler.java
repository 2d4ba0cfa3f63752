/*
 * OkHttp callback that streams a response body into the file at request.filePath, then reports
 * back. Work runs on OkHttp's thread; every listener call is posted to one main-looper Handler, so
 * progress updates always reach the listener before the success or failure that follows them. A
 * failed call or non-2xx answer never opens the file, and a null listener is simply told nothing.
 */
package app.network.handler;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import com.welvelix.lib_network.okhttp.exception.OkHttpException;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import app.network.listener.DownloadRequest;
import app.network.listener.FileDownloadCallback;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Saves an answer to the request's file path and reports, on the main thread, the progress in
 * percent (to a FileDownloadCallback) and then the saved file, or a failure with code -1
 * (network) or -3 (other).
 */
public final class FileResponseHandler implements Callback {
    private final DownloadRequest request;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public FileResponseHandler(DownloadRequest request) {
        this.request = request;
    }

    @Override
    public void onFailure(@NonNull Call call, @NonNull IOException e) {
        fail(new OkHttpException(JsonResponseHandler.NETWORK_ERROR, e));
    }

    @Override
    public void onResponse(@NonNull Call call, @NonNull Response response) {
        File file = new File(request.filePath);
        try (ResponseBody body = response.body()) {
            // A non-2xx status or missing body counts as OTHER_ERROR with the status in the
            // message, for example "HTTP 404".
            if (!response.isSuccessful() || body == null) {
                fail(new OkHttpException(JsonResponseHandler.OTHER_ERROR, "HTTP " + response.code()));
                return;
            }
            File parent = file.getParentFile();
            if (parent != null && !parent.exists()) {
                parent.mkdirs();
            }
            // contentLength is -1 when the length is unknown; total is then not positive, no
            // progress is sent and only the final result arrives.
            long total = body.contentLength();
            long written = 0;
            int lastProgress = -1;
            byte[] buffer = new byte[8192];
            try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                    written += read;
                    if (total > 0) {
                        // Example: total 200000 and written 8192 give 4; lastProgress stops
                        // repeats, so at most one post is made per percent value.
                        int progress = (int) (written * 100 / total);
                        if (progress != lastProgress) {
                            lastProgress = progress;
                            progress(progress);
                        }
                    }
                }
            }
        } catch (IOException e) {
            // Removes the partial file; this catch also covers a file that cannot be opened for
            // writing.
            file.delete();
            fail(new OkHttpException(JsonResponseHandler.NETWORK_ERROR, e));
            return;
        }
        // Posted only after both streams are closed, so the listener gets a complete file.
        mainHandler.post(() -> {
            if (request.listener != null) {
                request.listener.onSuccess(file);
            }
        });
    }

    private void progress(int progress) {
        // Progress goes only to listeners that implement FileDownloadCallback; a plain
        // NetworkCallback gets just the result.
        if (request.listener instanceof FileDownloadCallback) {
            mainHandler.post(() -> ((FileDownloadCallback) request.listener).onProgress(progress));
        }
    }

    private void fail(OkHttpException exception) {
        mainHandler.post(() -> {
            if (request.listener != null) {
                request.listener.onFailure(exception);
            }
        });
    }
}
