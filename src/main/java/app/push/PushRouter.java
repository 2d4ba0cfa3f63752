/*
 * Passes each push message on once per id and action, using RouterState to detect repeats. Each
 * accepted message is saved to a JSON state file and then broadcast as an intent limited to this
 * app's package. load restores the history from the state file. When that history has no lastTime,
 * load takes it from a legacy file, saves, and deletes the legacy file. dispatch, buildState and
 * saveState synchronize on the instance, so saving never interleaves with dispatch.
 */
package app.push;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import java.io.File;
import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

import app.core.Logger2;
import push.PushUtils;

public final class PushRouter {

    public static final Logger2 log = new Logger2("PushRouter");

    public static PushRouter instance = null;

    /**
     * Returns true only when the message was broadcast; false means an empty id or action, or that
     * addIfAbsent refused the pair.
     */
    public final synchronized boolean dispatch(JSONObject data, String id, String action, String receivedVia) {

        if (TextUtils.isEmpty(id) || TextUtils.isEmpty(action)) {
            return false;
        }

        if (!routerState.addIfAbsent(id, action)) {
            return false;
        }

        // Saving comes before the broadcast; a failed write is only logged, and delivery still
        // goes ahead.
        saveState();

        Bundle extras = new Bundle();

        extras.putString("com.welvelix.push.Channel", receivedVia);
        // A null payload is sent as "{}", so the data extra is always a JSON object string.
        if (data == null) {
            extras.putString("com.welvelix.push.Data", "{}");
        } else {
            extras.putString("com.welvelix.push.Data", data.toString());
        }

        extras.putString("push_id", id);

        Intent intent = new Intent("com.welvelix.push.intent.RECEIVE");
        intent.putExtras(extras);
        // Setting the package limits delivery to this app's own receivers.
        intent.setPackage(context.getPackageName());
        context.sendBroadcast(intent);
        return true;
    }

    @NonNull
    public final Context context;
    public final RouterState routerState;
    public final File stateFile;

    /**
     * Logs and returns null on any read or parse failure, which load treats the same as having no
     * saved state.
     */
    public static JSONObject readJsonQuietly(File file) {
        JSONObject historyObject = null;
        try {
            historyObject = PushUtils.readJsonFile(file);
        } catch (JSONException | IOException e) {
            String message = "readJSONFileQuietly : " + e.getMessage();
            log.error(message, null);
        }
        return historyObject;
    }

    @NonNull
    public static PushRouter load(@NonNull Context context, File stateFile, File lastFile) {
        JSONObject object = readJsonQuietly(stateFile);
        // A missing or unreadable file, or one without a "history" object, builds RouterState from
        // null.
        JSONObject historyJson = (object == null ? null : object.optJSONObject("history"));
        RouterState routerState = new RouterState(historyJson);

        boolean migrated = false;
        if (routerState.lastTime == null) {
            object = readJsonQuietly(lastFile);
            if (object != null) {
                // An absent key stores "" rather than null.
                routerState.lastTime = object.optString("lastTime", "");
                migrated = true;
            }
        }

        PushRouter router = new PushRouter(context, stateFile, routerState);
        if (migrated) {
            // Persist the migrated state, then remove the legacy file
            router.saveState();
            Logger2 utilsLog = PushUtils.LOGGER;
            try {
                // Directory contents are cleared first because File.delete fails on a non-empty
                // directory; each step catches its own exceptions, so a failure in the first still
                // lets the delete run.
                if (lastFile.isDirectory()) {
                    PushUtils.deleteDirectoryContents(lastFile);
                }
            } catch (Exception e) {
                utilsLog.error("deleteQuietly : " + e.getMessage(), null);
            }
            try {
                lastFile.delete();
            } catch (Exception e) {
                utilsLog.error("deleteQuietly : " + e.getMessage(), null);
            }
        }
        return router;
    }

    public PushRouter(@NonNull Context context, File stateFile, RouterState routerState) {
        this.context = context.getApplicationContext();
        this.stateFile = stateFile;
        this.routerState = routerState;
    }

    @NonNull
    public final synchronized JSONObject buildState() throws JSONException {
        JSONObject root = new JSONObject();
        root.put("history", routerState.toJson());
        return root;
    }

    public final synchronized void saveState() {
        try {
            // Write failures are logged and swallowed, so callers keep running with only the
            // in-memory state.
            PushUtils.writeJsonFile(stateFile, buildState());
        } catch (JSONException | IOException e) {
            log.error("saveStateToDisk : Unexpected error when serializing push state to " + stateFile, e);
        }
    }
}
