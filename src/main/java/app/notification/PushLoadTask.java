/*
 * Runnable that shows the next push from the cached push list, or fetches the list first when no
 * cache exists. With a cache, it parses the tree file and calls showNextPush directly. Otherwise
 * it asks MaterialApiClient to download into the temporary tree path, and PushJsonCallback
 * finishes the work.
 */
package app.notification;

import android.app.Application;

import app.core.AppGlobals;
import app.helper.DataHelper;
import app.helper.MaterialApiClient;
import app.util.PathHelper;

import com.welvelix.photoeditor.main.model.AssetsDirDataType;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

public final class PushLoadTask implements Runnable {
    public final AutoPush owner;
    public final String source;
    public final int position;

    public PushLoadTask(AutoPush owner, String source, int position) {
        this.owner = owner;
        this.source = source;
        this.position = position;
    }

    @Override
    public final void run() {
        AutoPush autoPush = owner;
        autoPush.getClass();
        AssetsDirDataType mode = AssetsDirDataType.PUSH;
        File treeFile = PathHelper.getTreeFile(mode);
        boolean exists = treeFile.exists();

        String source = this.source;
        int position = this.position;
        // An existing cached file is used as it is; this task never refreshes it, so the same list
        // is shown until something else replaces the file.
        if (exists) {
            String text = DataHelper.readFileToString(treeFile);
            try {
                AutoPush.showNextPush(position, source, new JSONObject(text));
            } catch (JSONException e) {
                AutoPush.LOG.error("parse push list json error: ", e);
            }
        } else {
            Application app = AppGlobals.application;
            MaterialApiClient client = MaterialApiClient.getInstance(app);
            File tempTreeFile = PathHelper.getTempTreeFile(mode);
            PushJsonCallback callback = new PushJsonCallback(autoPush, app, source, position);
            client.pushMaterial(callback, tempTreeFile.getAbsolutePath());
        }
    }
}
