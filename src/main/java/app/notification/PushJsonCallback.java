/*
 * Download callback used when no cached push list exists. On success it copies the temporary push
 * file over the tree file, stores the update time, then reads and parses the tree file. It then
 * shows the next push with the entry point and position captured at construction. Progress and
 * failure only log, so a failed download shows nothing.
 */
package app.notification;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import app.core.Logger2;
import app.network.listener.FileDownloadCallback;
import app.helper.DataHelper;
import app.util.MediaUtils;
import app.util.PathHelper;

import com.welvelix.lib_network.okhttp.exception.OkHttpException;
import com.welvelix.photoeditor.main.model.AssetsDirDataType;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

public final class PushJsonCallback implements FileDownloadCallback {
    public final Context context;
    public final String entryPoint;
    public final int position;
    public final AutoPush owner; // 外部实例

    /**
     * The entry point and position are held until the download finishes and are then passed
     * unchanged to showNextPush.
     */
    public PushJsonCallback(AutoPush owner, Application application, String entryPoint, int position) {
        this.owner = owner;
        this.context = application;
        this.entryPoint = entryPoint;
        this.position = position;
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
    public final void onSuccess(Object result) {
        Logger2 log = AutoPush.LOG;
        log.debug("load push success ==> " + ((File) result).getAbsolutePath());
        AssetsDirDataType type = AssetsDirDataType.PUSH;
        File targetFile = PathHelper.getTreeFile(type);
        File tempFile = PathHelper.getTempTreeFile(type);
        // Only a successful copy updates last_update_push_source_time, stored as epoch
        // milliseconds from currentTimeMillis.
        if (MediaUtils.copyIfJson(tempFile, targetFile)) {
            long currentTime = System.currentTimeMillis();
            SharedPreferences preferences = context.getSharedPreferences("main", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = (preferences == null) ? null : preferences.edit();
            if (editor != null) {
                editor.putLong("last_update_push_source_time", currentTime);
                editor.apply();
            }
        }
        // This is checked separately from the copy result, so if the copy fails but an earlier
        // tree file exists, that older list is shown.
        if (targetFile.exists()) {
            String jsonText = DataHelper.readFileToString(targetFile);
            try {
                JSONObject jsonObject = new JSONObject(jsonText);
                AutoPush autoPush = owner;
                String sourceParam = entryPoint;
                int posParam = position;
                autoPush.getClass();
                AutoPush.showNextPush(posParam, sourceParam, jsonObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
