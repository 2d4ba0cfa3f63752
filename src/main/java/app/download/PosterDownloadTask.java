/*
 * Fetches the poster resource list from the material server and installs it locally, recording
 * when that last worked. performUpdate builds the request URL and downloads into a staging file.
 * In the success callback it copies that file onto the installed location, and the current time is
 * saved under a preferences key only if the copy reports true. lastUpdateTime reads the same key
 * back, so the two methods share state only through the "main" preferences file.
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
import android.net.Uri;

import com.welvelix.lib_network.okhttp.exception.OkHttpException;
import com.welvelix.photoeditor.main.model.AssetsDirDataType;

import java.io.File;

public final class PosterDownloadTask extends IntervalTask {

    public static final Logger2 LOG = Logger2.forClass(PosterDownloadTask.class);

    @Override
    public final void performUpdate() {
        LOG.debug("==> start download poster resource");
        final MaterialApiClient client = MaterialApiClient.getInstance(application);
        // Staging path the download writes to; onSuccess resolves the same path again as the copy
        // source, so both must name one file.
        final String targetFile = PathHelper.getLocalTreeFile(AssetsDirDataType.POSTER).getAbsolutePath();
        FileDownloadCallback callback = new FileDownloadCallback() {
            @Override
            public void onProgress(int progress) {
            }

            @Override
            public void onSuccess(Object result) {
                LOG.debug("load poster success ==> " + ((File) result).getAbsolutePath());
                // Move the downloaded data into place, then remember when it was updated
                if (MediaUtils.copyIfJson(PathHelper.getLocalTreeFile(AssetsDirDataType.POSTER),
                        PathHelper.getTreeFile(AssetsDirDataType.POSTER))) {
                    // Reached only when copyIfJson returns true; a false result skips the
                    // timestamp, so lastUpdateTime keeps its older value.
                    Context context = PosterDownloadTask.this.application;
                    long currentTimeMillis = System.currentTimeMillis();
                    SharedPreferences sharedPreferences = context.getSharedPreferences("main", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor;
                    // A null preferences object leaves editor null, and the write below is then
                    // skipped without error.
                    if (sharedPreferences == null) {
                        editor = null;
                    } else {
                        editor = sharedPreferences.edit();
                    }
                    if (editor != null) {
                        editor.putLong("last_update_poster_source_time", currentTimeMillis);
                        editor.apply();
                    }
                }
            }

            @Override
            public void onFailure(OkHttpException exception) {
                LOG.debug("load poster failed ==> " + exception.getErrorMsg());
            }
        };
        Uri.Builder builder = Uri.parse(MaterialApiClient.getBaseUrl(client.context)).buildUpon().appendEncodedPath("posters");
        client.appendCommonParams(builder);
        // Added after appendCommonParams, so posters_version=2 comes after the common parameters
        // in the query string.
        builder.appendQueryParameter("posters_version", "2");
        MaterialApiClient.downloadFile(callback, builder.build().toString(), targetFile);
    }

    @Override
    public final long lastUpdateTime() {
        SharedPreferences sharedPreferences = application.getSharedPreferences("main", Context.MODE_PRIVATE);
        // Yields 0 when no poster update has ever been recorded.
        return sharedPreferences != null ? sharedPreferences.getLong("last_update_poster_source_time", 0L) : 0L;
    }
}
