/*
 * Refreshes the home-page recommendation feed. performUpdate requests the "home_page_recommend"
 * endpoint with the client's common parameters, saves the response to a staging file and, on
 * success, copies it to the installed location. When that copy returns true, the time is stored in
 * the "main" preferences and a RecommendFeedsUpdatedEvent is posted on the default EventBus.
 * lastUpdateTime exposes the stored time, which is 0 if none was ever saved.
 */
package app.download;

import org.greenrobot.eventbus.EventBus;
import app.core.Logger2;
import app.events.RecommendFeedsUpdatedEvent;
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

public final class RecommendFeedsDownloadTask extends IntervalTask {

    public static final Logger2 LOG = Logger2.forClass(RecommendFeedsDownloadTask.class);

    @Override
    public final void performUpdate() {
        LOG.debug("==> start download recommend feeds resource");
        final MaterialApiClient client = MaterialApiClient.getInstance(application);
        // Both the download target and the copy source in onSuccess come from the same
        // RECOMMEND_FEEDS staging path.
        final String targetFile = PathHelper.getLocalTreeFile(AssetsDirDataType.RECOMMEND_FEEDS).getAbsolutePath();
        FileDownloadCallback callback = new FileDownloadCallback() {
            @Override
            public void onProgress(int progress) {
            }

            @Override
            public void onSuccess(Object result) {
                LOG.debug("download recommend feeds success ==> " + ((File) result).getAbsolutePath());
                // Move the downloaded data into place, then remember when it was updated
                if (MediaUtils.copyIfJson(PathHelper.getLocalTreeFile(AssetsDirDataType.RECOMMEND_FEEDS),
                        PathHelper.getTreeFile(AssetsDirDataType.RECOMMEND_FEEDS))) {
                    Context context = RecommendFeedsDownloadTask.this.application;
                    long currentTimeMillis = System.currentTimeMillis();
                    SharedPreferences sharedPreferences = context.getSharedPreferences("main", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor;
                    if (sharedPreferences == null) {
                        editor = null;
                    } else {
                        editor = sharedPreferences.edit();
                    }
                    if (editor != null) {
                        editor.putLong("last_update_recommend_feeds_source_time", currentTimeMillis);
                        editor.apply();
                    }
                    // Posted after the timestamp is queued, and still posted when the preferences
                    // object was null; it is not posted when the copy returns false or the
                    // download fails.
                    EventBus.getDefault().post(new RecommendFeedsUpdatedEvent());
                }
            }

            @Override
            public void onFailure(OkHttpException exception) {
                // On failure nothing is posted and nothing is stored.
                LOG.debug("download recommend feeds failed ==> " + exception.getErrorMsg());
            }
        };
        // appendEncodedPath adds the segment without percent-encoding, which changes nothing here
        // because the literal holds only letters and underscores.
        Uri.Builder builder = Uri.parse(MaterialApiClient.getBaseUrl(client.context)).buildUpon().appendEncodedPath("home_page_recommend");
        client.appendCommonParams(builder);
        MaterialApiClient.downloadFile(callback, builder.build().toString(), targetFile);
    }

    @Override
    public final long lastUpdateTime() {
        SharedPreferences sharedPreferences = application.getSharedPreferences("main", Context.MODE_PRIVATE);
        return sharedPreferences != null ? sharedPreferences.getLong("last_update_recommend_feeds_source_time", 0L) : 0L;
    }
}
