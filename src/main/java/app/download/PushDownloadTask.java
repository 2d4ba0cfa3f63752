/*
 * Downloads the push resource through the API client. Once the downloaded file is copied into its
 * installed location, it stores the time of that success in the "main" preferences. Unlike the
 * sibling download tasks, the request URL is not built here: pushMaterial receives the callback
 * and the staging path and does the fetch. lastUpdateTime reads the stored time back, giving 0
 * before the first recorded success.
 */
package app.download;

import app.core.Logger2;
import app.helper.MaterialApiClient;
import app.network.listener.FileDownloadCallback;
import app.resource.task.IntervalTask;
import app.util.MediaUtils;
import app.util.PathHelper;

import android.content.Context;
import android.content.SharedPreferences;

import com.welvelix.lib_network.okhttp.exception.OkHttpException;
import com.welvelix.photoeditor.main.model.AssetsDirDataType;

import java.io.File;

public final class PushDownloadTask extends IntervalTask {

    public static final Logger2 LOG = Logger2.forClass(PushDownloadTask.class);

    @Override
    public final void performUpdate() {
        LOG.debug("==> start download push resource");
        final MaterialApiClient client = MaterialApiClient.getInstance(application);
        // Staging file handed to pushMaterial; onSuccess copies from this same path for PUSH.
        final String targetFile = PathHelper.getLocalTreeFile(AssetsDirDataType.PUSH).getAbsolutePath();
        client.pushMaterial(new FileDownloadCallback() {

            @Override
            public void onProgress(int progress) {
            }

            @Override
            public void onSuccess(Object result) {
                // The result is cast to File, so a callback value of another type would throw
                // ClassCastException here, before any copy happens.
                LOG.debug("download push success ==> " + ((File) result).getAbsolutePath());
                // Move the downloaded data into place, then remember when it was updated
                if (MediaUtils.copyIfJson(PathHelper.getLocalTreeFile(AssetsDirDataType.PUSH),
                        PathHelper.getTreeFile(AssetsDirDataType.PUSH))) {
                    Context context = PushDownloadTask.this.application;
                    // The time is taken when the callback runs, after the download has finished,
                    // not when performUpdate started.
                    long currentTimeMillis = System.currentTimeMillis();
                    SharedPreferences sharedPreferences = context.getSharedPreferences("main", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor;
                    if (sharedPreferences == null) {
                        editor = null;
                    } else {
                        editor = sharedPreferences.edit();
                    }
                    if (editor != null) {
                        editor.putLong("last_update_push_source_time", currentTimeMillis);
                        editor.apply();
                    }
                }
            }

            @Override
            public void onFailure(OkHttpException exception) {
                // Failure is only logged; neither the installed file nor the stored time is
                // changed by this task.
                LOG.debug("download push failed ==> " + exception.getErrorMsg());
            }
        }, targetFile);
    }

    @Override
    public final long lastUpdateTime() {
        SharedPreferences sharedPreferences = application.getSharedPreferences("main", Context.MODE_PRIVATE);
        return sharedPreferences != null ? sharedPreferences.getLong("last_update_push_source_time", 0L) : 0L;
    }
}
