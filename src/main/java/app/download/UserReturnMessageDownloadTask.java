/*
 * Fetches the user-return message set from the "user_return_messages" endpoint and installs it.
 * The download lands in a staging file. onSuccess copies it to the installed location and, only if
 * the copy returns true, records the callback time under
 * "last_update_user_return_message_source_time" in the "main" preferences. lastUpdateTime reads
 * that key, giving 0 until a first success is recorded. No event is posted and no other component
 * is told about an update.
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

public final class UserReturnMessageDownloadTask extends IntervalTask {

    public static final Logger2 LOG = Logger2.forClass(UserReturnMessageDownloadTask.class);

    @Override
    public final void performUpdate() {
        LOG.debug("==> start download user return resource");
        final MaterialApiClient client = MaterialApiClient.getInstance(application);
        // Staging path that also serves as the copy source in onSuccess; both come from
        // getLocalTreeFile for USER_RETURN.
        String targetFile = PathHelper.getLocalTreeFile(AssetsDirDataType.USER_RETURN).getAbsolutePath();
        FileDownloadCallback callback = new FileDownloadCallback() {

            @Override
            public void onProgress(int progress) {
            }

            @Override
            public void onSuccess(Object result) {
                // The log casts result to File, so the callback must deliver a File or this throws
                // before the copy.
                LOG.debug("download user return success ==> " + ((File) result).getAbsolutePath());
                // Move the downloaded data into place, then remember when it was updated
                if (MediaUtils.copyIfJson(PathHelper.getLocalTreeFile(AssetsDirDataType.USER_RETURN),
                        PathHelper.getTreeFile(AssetsDirDataType.USER_RETURN))) {
                    Context context = UserReturnMessageDownloadTask.this.application;
                    long currentTimeMillis = System.currentTimeMillis();
                    SharedPreferences sharedPreferences = context.getSharedPreferences("main", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor;
                    // With null preferences the editor stays null and the success leaves no
                    // timestamp, so lastUpdateTime keeps returning the earlier value.
                    if (sharedPreferences == null) {
                        editor = null;
                    } else {
                        editor = sharedPreferences.edit();
                    }
                    if (editor != null) {
                        editor.putLong("last_update_user_return_message_source_time", currentTimeMillis);
                        editor.apply();
                    }
                }
            }

            @Override
            public void onFailure(OkHttpException exception) {
                // Failure is only logged; neither file nor timestamp changes here.
                LOG.debug("download user return failed ==> " + exception.getErrorMsg());
            }
        };
        Uri.Builder builder = Uri.parse(MaterialApiClient.getBaseUrl(client.context)).buildUpon().appendEncodedPath("user_return_messages");
        client.appendCommonParams(builder);
        MaterialApiClient.downloadFile(callback, builder.build().toString(), targetFile);
    }

    @Override
    public final long lastUpdateTime() {
        SharedPreferences sharedPreferences = application.getSharedPreferences("main", Context.MODE_PRIVATE);
        return sharedPreferences != null ? sharedPreferences.getLong("last_update_user_return_message_source_time", 0L)
                : 0L;
    }
}
