/*
 * Downloads one watermark resource per WatermarkType and installs each one. For every enum
 * constant, performUpdate lowercases its name, builds a "watermark/<name>" URL and starts a
 * download into a per-type staging file. Each callback copies its own staging file onto the
 * matching installed file. All types share one timestamp key, so the stored time reflects the last
 * type whose copy returned true, even if other types failed. lastUpdateTime reads that shared key.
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
import com.welvelix.photoeditor.main.ui.view.edittoolbar.text.WatermarkType;

import java.io.File;

public final class WatermarkDownloadTask extends IntervalTask {

    public static final Logger2 LOG = Logger2.forClass(WatermarkDownloadTask.class);

    @Override
    public final void performUpdate() {
        LOG.debug("==> start download watermark resource");
        // Each constant gets its own request and callback; for example, an enum with three
        // constants starts three downloads.
        WatermarkType[] values = WatermarkType.values();
        for (WatermarkType value : values) {
            // The lowercased constant name, e.g. FOO becomes "foo", is both the URL segment and
            // the key for the staging and installed paths. The callback captures it, so each
            // callback copies only its own type's file.
            final String name = value.name().toLowerCase();
            final MaterialApiClient client = MaterialApiClient.getInstance(application);
            String tempFilePath = PathHelper.getTempTypedTreeFile(AssetsDirDataType.WATERMARK, name).getAbsolutePath();
            FileDownloadCallback callback = new FileDownloadCallback() {
                @Override
                public void onProgress(int progress) {
                }

                @Override
                public void onSuccess(Object result) {
                    LOG.debug("download watermark success ==> " + ((File) result).getAbsolutePath());
                    // Move the downloaded data into place, then remember when it was updated
                    if (MediaUtils.copyIfJson(PathHelper.getTempTypedTreeFile(AssetsDirDataType.WATERMARK, name),
                            PathHelper.getTypedTreeFile(AssetsDirDataType.WATERMARK, name))) {
                        Context context = WatermarkDownloadTask.this.application;
                        long currentTimeMillis = System.currentTimeMillis();
                        SharedPreferences sharedPreferences = context.getSharedPreferences("main", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor;
                        if (sharedPreferences == null) {
                            editor = null;
                        } else {
                            editor = sharedPreferences.edit();
                        }
                        if (editor != null) {
                            // Shared by every type: with two types where only the second copy
                            // succeeds, the key still gets that second callback's time.
                            editor.putLong("last_update_watermark_source_time", currentTimeMillis);
                            editor.apply();
                        }
                    }
                }

                @Override
                public void onFailure(OkHttpException exception) {
                    LOG.debug("download watermark failed ==> " + exception.getErrorMsg());
                }
            };
            // appendPath encodes each segment, so the name is percent-encoded if it contains
            // reserved characters.
            Uri.Builder builder = Uri.parse(MaterialApiClient.getBaseUrl(client.context)).buildUpon().appendPath("watermark").appendPath(name);
            client.appendCommonParams(builder);
            MaterialApiClient.downloadFile(callback, builder.build().toString(), tempFilePath);
        }
    }

    @Override
    public final long lastUpdateTime() {
        SharedPreferences sharedPreferences = application.getSharedPreferences("main", Context.MODE_PRIVATE);
        // 0 until any watermark type has been installed with a true copy result.
        return sharedPreferences != null ? sharedPreferences.getLong("last_update_watermark_source_time", 0L) : 0L;
    }
}
