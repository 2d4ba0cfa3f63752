/*
 * Refreshes the font resource list. performUpdate downloads the fonts endpoint, with the common
 * parameters plus fonts_version=1, into a temporary FONT tree file. onSuccess copies that file to
 * the tree file with MediaUtils.copyIfJson, and only a true result stores the current time under
 * the key lastUpdateTime reads. No event is posted, and a failed download is only logged.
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

/**
 *  文件名 : FontDownloader
 */
public final class FontDownloader extends IntervalTask {
    public static final Logger2 LOG = Logger2.forClass(FontDownloader.class);

    @Override
    public final long lastUpdateTime() {
        // Returns 0 when no font update has been stored yet or the preferences object is null.
        SharedPreferences sp = application.getSharedPreferences("main", Context.MODE_PRIVATE); if (sp != null){ return sp.getLong("last_update_font_source_time", 0); } return 0;
    }

    @Override
    public final void performUpdate() {
        LOG.debug("==> start download font resource");
        MaterialApiClient apiClient = MaterialApiClient.getInstance(application);
        String absolutePath = PathHelper.getTempTreeFile(AssetsDirDataType.FONT).getAbsolutePath();
        // appendEncodedPath adds fonts unescaped after the base URL's path.
        Uri.Builder builder = Uri.parse(MaterialApiClient.getBaseUrl(apiClient.context)).buildUpon()
                .appendEncodedPath("fonts");
        apiClient.appendCommonParams(builder);
        // This parameter is added after appendCommonParams, so fonts_version=1 follows the common
        // parameters in the query string.
        builder.appendQueryParameter("fonts_version", "1");
        MaterialApiClient.downloadFile(
                new FileDownloadCallback() {
                    @Override
                    public void onProgress(int i) {
                    }

                    @Override
                    public void onFailure(OkHttpException okHttpException) {
                        LOG.debug("download font failed ==> " + okHttpException.getErrorMsg());
                    }

                    @Override
                    public void onSuccess(Object o) {
                        LOG.debug("download font success ==> " + ((File) o).getAbsolutePath());

                        // The copy reads from the temp path the download targeted, not from the
                        // File passed in.
                        boolean copied = MediaUtils.copyIfJson(
                                PathHelper.getTempTreeFile(AssetsDirDataType.FONT),
                                PathHelper.getTreeFile(AssetsDirDataType.FONT));
                        if (copied) {
                            // 写入成功, 更新最后更新时间
                            Context context = FontDownloader.this.application;
                            long updateTimeMills = System.currentTimeMillis();
                            // Apart from the tree file itself, the stored time is the only effect
                            // of a successful copy.
                            SharedPreferences sp = context.getSharedPreferences("main", Context.MODE_PRIVATE); SharedPreferences.Editor editor = (sp == null ? null : sp.edit()); if (editor != null){ editor.putLong("last_update_font_source_time", updateTimeMills); editor.apply(); }

                        }
                    }
                },
                builder.build().toString(), absolutePath);
    }
}
