/*
 * Handles the result of a push-list download. Progress and failures are only logged. On success
 * the temporary tree file is copied over the tree file and the update time is stored. Unlike
 * PushJsonCallback, it does not show a push afterwards.
 */
package app.notification;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import app.core.Logger2;
import app.network.listener.FileDownloadCallback;
import app.util.MediaUtils;
import app.util.PathHelper;

import com.welvelix.lib_network.okhttp.exception.OkHttpException;
import com.welvelix.photoeditor.main.model.AssetsDirDataType;

import java.io.File;

public final class PushDownloadCallback implements FileDownloadCallback {
    public final Context context;

    public PushDownloadCallback(Application application) {
        this.context = application;
    }

    @Override
    public final void onProgress(int progress) {
        AutoPush.LOG.debug("load push progress ==> " + progress);
    }

    @Override
    public final void onFailure(OkHttpException ex) {
        AutoPush.LOG.error("load push failed ==> " + ex.getErrorMsg(), null);
    }

    @Override
    public final void onSuccess(Object file) {
        Logger2 log = AutoPush.LOG;
        // The result must be a File; it is only logged, because the copy below works from
        // PathHelper's temporary path.
        log.debug("load push success ==> " + ((File) file).getAbsolutePath());
        AssetsDirDataType type = AssetsDirDataType.PUSH;
        File targetFile = PathHelper.getTreeFile(type);
        // The time under last_update_push_source_time is written only when copyIfJson reports
        // success, so a failed copy keeps the previous time.
        if (MediaUtils.copyIfJson(PathHelper.getTempTreeFile(type), targetFile)) {
            long currentTime = System.currentTimeMillis();
            SharedPreferences.Editor editor;
            SharedPreferences preferences = context.getSharedPreferences("main", Context.MODE_PRIVATE);
            if (preferences == null) {
                editor = null;
            } else {
                editor = preferences.edit();
            }
            if (editor != null) {
                editor.putLong("last_update_push_source_time", currentTime);
                editor.apply();
            }
        }
        if (targetFile.exists()) {
            log.debug("download Successful");
        }
    }
}
