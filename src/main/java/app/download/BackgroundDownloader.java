/*
 * Refreshes the background resource list. performUpdate downloads the backgrounds endpoint into a
 * temporary tree file, and onSuccess copies it to the BACKGROUND tree file with
 * MediaUtils.copyIfJson. Only when that copy returns true is the current time stored under the key
 * read by lastUpdateTime, and a CategoryContentUpdated event is posted on the default EventBus. A
 * failed download is only logged, and both the stored time and the tree file stay as they were.
 */
package app.download;

import app.bus.CategoryContentUpdated;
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

import org.greenrobot.eventbus.EventBus;

import java.io.File;

/**
 *  文件名 : BackgroundDownloader
 */
public final class BackgroundDownloader extends IntervalTask {
    public static final Logger2 LOG = Logger2.forClass(BackgroundDownloader.class);

    @Override
    public final long lastUpdateTime() {
        // Returns 0 when no background update has been stored yet or the preferences object is
        // null.
        SharedPreferences sp = application.getSharedPreferences("main", Context.MODE_PRIVATE); if (sp != null){ return sp.getLong("last_update_background_source_time", 0); } return 0;
    }

    @Override
    public final void performUpdate() {
        LOG.debug("==> start download background resource");
        MaterialApiClient apiClient = MaterialApiClient.getInstance(application);
        String absolutePath = PathHelper.getTempTreeFile(AssetsDirDataType.BACKGROUND).getAbsolutePath();
        // appendEncodedPath adds backgrounds as-is, without escaping, after the base URL's path.
        Uri.Builder builder = Uri.parse(MaterialApiClient.getBaseUrl(apiClient.context)).buildUpon()
                .appendEncodedPath("backgrounds");
        apiClient.appendCommonParams(builder);
        MaterialApiClient.downloadFile(
                new FileDownloadCallback() {
                    @Override
                    public void onProgress(int i) {
                    }

                    @Override
                    public void onFailure(OkHttpException okHttpException) {
                        LOG.debug("download background failed ==> " + okHttpException.getErrorMsg());
                    }

                    @Override
                    public void onSuccess(Object o) {
                        LOG.debug("download background success ==> " + ((File) o).getAbsolutePath());

                        // The copy reads from the same temp path the download was written to; the
                        // File passed to this callback is only logged.
                        boolean copied = MediaUtils.copyIfJson(
                                PathHelper.getTempTreeFile(AssetsDirDataType.BACKGROUND),
                                PathHelper.getTreeFile(AssetsDirDataType.BACKGROUND));
                        if (copied) {
                            // 写入成功, 更新最后更新时间
                            Context context = BackgroundDownloader.this.application;
                            long updateTimeMills = System.currentTimeMillis();
                            // The time is written only after a successful copy, so a failed or
                            // rejected copy keeps the earlier value and the earlier schedule.
                            SharedPreferences sp = context.getSharedPreferences("main", Context.MODE_PRIVATE); SharedPreferences.Editor editor = (sp == null ? null : sp.edit()); if (editor != null){ editor.putLong("last_update_background_source_time", updateTimeMills); editor.apply(); }

                            // The event is posted only after the copy, so a subscriber that reacts
                            // to it reads the new tree file.
                            EventBus.getDefault().post(new CategoryContentUpdated(9));
                        }
                    }
                },
                builder.build().toString(), absolutePath);
    }
}
