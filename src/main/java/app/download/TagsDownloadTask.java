/*
 * Downloads the tag definitions and then asks TagDataController to load tag data. performUpdate
 * requests the "tags" endpoint into a staging file. On success the file is copied to its installed
 * path and, if the copy returns true, the time is saved in the "main" preferences before
 * loadTagData(null) runs. On a network failure loadTagData(null) is also called. When the copy
 * returns false it is not called at all.
 */
package app.download;

import app.core.Logger2;
import app.helper.MaterialApiClient;
import app.network.listener.FileDownloadCallback;
import tag.TagDataController;
import app.resource.task.IntervalTask;
import app.util.MediaUtils;
import app.util.PathHelper;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;

import com.welvelix.lib_network.okhttp.exception.OkHttpException;
import com.welvelix.photoeditor.main.model.AssetsDirDataType;

import java.io.File;

public final class TagsDownloadTask extends IntervalTask {

    public static final Logger2 LOG = Logger2.forClass(TagsDownloadTask.class);

    @Override
    public final void performUpdate() {
        LOG.debug("==> start download tags resource");
        final MaterialApiClient client = MaterialApiClient.getInstance(application);
        String targetFile = PathHelper.getLocalTreeFile(AssetsDirDataType.TAGS).getAbsolutePath();
        FileDownloadCallback callback = new FileDownloadCallback() {

            @Override
            public void onProgress(int progress) {}

            @Override
            public void onSuccess(Object result) {
                LOG.debug("download tags success ==> " + ((File) result).getAbsolutePath());
                // Move the downloaded data into place, then remember when it was updated
                if (MediaUtils.copyIfJson(PathHelper.getLocalTreeFile(AssetsDirDataType.TAGS),
                        PathHelper.getTreeFile(AssetsDirDataType.TAGS))) {
                    Context context = TagsDownloadTask.this.application;
                    long currentTimeMillis = System.currentTimeMillis();
                    SharedPreferences sharedPreferences = context.getSharedPreferences("main", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor;
                    if (sharedPreferences == null) {
                        editor = null;
                    } else {
                        editor = sharedPreferences.edit();
                    }
                    if (editor != null) {
                        editor.putLong("last_update_tags_source_time", currentTimeMillis);
                        editor.apply();
                    }
                    // Runs after the timestamp write; when copyIfJson returns false this reload is
                    // skipped, unlike the failure path below.
                    TagDataController.getInstance().loadTagData(null);
                }
            }

            @Override
            public void onFailure(OkHttpException exception) {
                LOG.debug("download tags failed ==> " + exception.getErrorMsg());
                // The reload also happens on a network failure, so tag data is loaded even when
                // nothing new arrived.
                TagDataController.getInstance().loadTagData(null);
            }
        };
        // appendPath percent-encodes the segment, unlike appendEncodedPath in the sibling tasks;
        // for "tags" the resulting URL is the same.
        Uri.Builder builder = Uri.parse(MaterialApiClient.getBaseUrl(client.context)).buildUpon().appendPath("tags");
        client.appendCommonParams(builder);
        MaterialApiClient.downloadFile(callback, builder.build().toString(), targetFile);
    }

    @Override
    public final long lastUpdateTime() {
        SharedPreferences sharedPreferences = application.getSharedPreferences("main", Context.MODE_PRIVATE);
        // Returns 0 before the first stored success.
        return sharedPreferences != null ? sharedPreferences.getLong("last_update_tags_source_time", 0L) : 0L;
    }
}
