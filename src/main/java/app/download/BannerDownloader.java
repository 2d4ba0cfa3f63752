/*
 * Refreshes the banner list. performUpdate requests the banners endpoint with version and app_id
 * query parameters plus the common ones, writing the response into a temporary BANNER tree file.
 * onSuccess copies that file to the tree file with MediaUtils.copyIfJson. Only a true result
 * stores the current time under the key lastUpdateTime reads and posts a BannerUpdateEvent on the
 * default EventBus; a failed download is only logged.
 */
package app.download;

import app.core.Logger2;
import app.events.BannerUpdateEvent;
import app.helper.MaterialApiClient;
import app.network.listener.FileDownloadCallback;
import app.resource.task.IntervalTask;
import app.util.MediaUtils;
import app.util.PathHelper;
import app.utils.AppUtils;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;

import com.welvelix.lib_network.okhttp.exception.OkHttpException;
import com.welvelix.photoeditor.main.model.AssetsDirDataType;

import org.greenrobot.eventbus.EventBus;

import java.io.File;

/**
 *  文件名 : BannerDownloader
 */
public final class BannerDownloader extends IntervalTask {
    public static final Logger2 LOG = Logger2.forClass(BannerDownloader.class);

    @Override
    public final long lastUpdateTime() {
        // Returns 0 when no banner update has been stored yet or the preferences object is null.
        SharedPreferences sp = application.getSharedPreferences("main", Context.MODE_PRIVATE); if (sp != null){ return sp.getLong("last_update_banner_source_time", 0); } return 0;
    }

    @Override
    public final void performUpdate() {
        LOG.debug("==> start download banner resource");
        MaterialApiClient apiClient = MaterialApiClient.getInstance(application);
        String absolutePath = PathHelper.getTempTreeFile(AssetsDirDataType.BANNER).getAbsolutePath();
        // appendEncodedPath adds banners unescaped after the base URL's path.
        Uri.Builder builder = Uri.parse(MaterialApiClient.getBaseUrl(apiClient.context)).buildUpon()
                .appendEncodedPath("banners");
        Logger2 appUtilsLog = AppUtils.logger;
        // appendQueryParameter returns the same builder, so paramsBuilder and builder are one
        // object. The query starts with version=2667 and then app_id, and the common parameters
        // follow them.
        Uri.Builder paramsBuilder = builder.appendQueryParameter("version", String.valueOf(2667))
                .appendQueryParameter("app_id", "YOUR_APP_ID");
        apiClient.appendCommonParams(paramsBuilder);
        MaterialApiClient.downloadFile(
                new FileDownloadCallback() {
                    @Override
                    public void onProgress(int i) {
                    }

                    @Override
                    public void onFailure(OkHttpException okHttpException) {
                        LOG.debug("download banner failed ==> " + okHttpException.getErrorMsg());
                    }

                    @Override
                    public void onSuccess(Object o) {
                        LOG.debug("download banner success ==> " + ((File) o).getAbsolutePath());

                        // The copy reads from the temp path given to downloadFile; the downloaded
                        // File argument is only logged.
                        boolean copied = MediaUtils.copyIfJson(
                                PathHelper.getTempTreeFile(AssetsDirDataType.BANNER),
                                PathHelper.getTreeFile(AssetsDirDataType.BANNER));
                        if (copied) {
                            // 写入成功, 更新最后更新时间
                            Context context = BannerDownloader.this.application;
                            long updateTimeMills = System.currentTimeMillis();
                            SharedPreferences sp = context.getSharedPreferences("main", Context.MODE_PRIVATE); SharedPreferences.Editor editor = (sp == null ? null : sp.edit()); if (editor != null){ editor.putLong("last_update_banner_source_time", updateTimeMills); editor.apply(); }

                            // The event is posted after both the copy and the time write, so
                            // subscribers see the new banner file.
                            EventBus.getDefault().post(new BannerUpdateEvent());
                        }
                    }
                },
                paramsBuilder.build().toString(), absolutePath);
    }
}
