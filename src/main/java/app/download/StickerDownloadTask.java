/*
 * Keeps the local sticker catalogue current. performUpdate builds the "stickers" URL with the
 * common parameters plus stickers_version=1 and downloads it to a staging file. The success
 * callback copies that file to the installed tree location. A true copy result leads to the
 * current time being stored under "last_update_sticker_source_time" in the "main" preferences.
 * lastUpdateTime returns that stored value, or 0 when it is absent.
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

public final class StickerDownloadTask extends IntervalTask {

    public static final Logger2 LOG = Logger2.forClass(StickerDownloadTask.class);

    @Override
    public final void performUpdate() {
        LOG.debug("==> start download sticker resource");
        final MaterialApiClient client = MaterialApiClient.getInstance(application);
        // The callback does not capture this variable; it calls getLocalTreeFile again for its
        // copy source.
        String targetFile = PathHelper.getLocalTreeFile(AssetsDirDataType.STICKER).getAbsolutePath();
        FileDownloadCallback callback = new FileDownloadCallback() {
            @Override
            public void onProgress(int progress) {
            }

            @Override
            public void onSuccess(Object result) {
                LOG.debug("download sticker success ==> " + ((File) result).getAbsolutePath());
                // Move the downloaded data into place, then remember when it was updated
                if (MediaUtils.copyIfJson(PathHelper.getLocalTreeFile(AssetsDirDataType.STICKER),
                        PathHelper.getTreeFile(AssetsDirDataType.STICKER))) {
                    Context context = StickerDownloadTask.this.application;
                    long currentTimeMillis = System.currentTimeMillis();
                    SharedPreferences sharedPreferences = context.getSharedPreferences("main", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor;
                    if (sharedPreferences == null) {
                        editor = null;
                    } else {
                        editor = sharedPreferences.edit();
                    }
                    if (editor != null) {
                        editor.putLong("last_update_sticker_source_time", currentTimeMillis);
                        // apply() updates the in-memory preferences at once and writes to disk in
                        // the background, so a following lastUpdateTime call already sees the new
                        // value.
                        editor.apply();
                    }
                }
            }

            @Override
            public void onFailure(OkHttpException exception) {
                // A failed download leaves both the installed file and the stored time untouched
                // by this task.
                LOG.debug("download sticker failed ==> " + exception.getErrorMsg());
            }
        };
        Uri.Builder builder = Uri.parse(MaterialApiClient.getBaseUrl(client.context)).buildUpon().appendEncodedPath("stickers");
        client.appendCommonParams(builder);
        // Appended after the common parameters, so it is the last item in the query string.
        builder.appendQueryParameter("stickers_version", "1");
        MaterialApiClient.downloadFile(callback, builder.build().toString(), targetFile);
    }

    @Override
    public final long lastUpdateTime() {
        SharedPreferences sharedPreferences = application.getSharedPreferences("main", Context.MODE_PRIVATE);
        return sharedPreferences != null ? sharedPreferences.getLong("last_update_sticker_source_time", 0L) : 0L;
    }
}
