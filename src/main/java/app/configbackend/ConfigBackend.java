/*
 * Reads a JSON object from the remote config through RemoteConfigHelper and flattens it into a map
 * of string values. Each way it can fail (config not ready, key absent, empty text, bad JSON) ends
 * with an empty map, never null. A fresh map is built on each call.
 */
package app.configbackend;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;

import app.remoteconfig.RemoteConfigHelper;

/**
 * The store the remote config values are read from (Firebase Remote Config).
 */
public abstract class ConfigBackend {

    /**
     * The JSON object kept under key as a map of strings; empty when there is none.
     */
    public static HashMap<String, String> getMap(String key) {
        HashMap<String, String> map = new HashMap<>();
        if (!RemoteConfigHelper.isReady()) {
            RemoteConfigHelper.logger.debug("Frc is not ready. Key:" + key);
            return map;
        }
        // The key may be swapped for a test variant, and both the presence check and the read use
        // the resolved key.
        String testKey = RemoteConfigHelper.resolveTestKey(key);
        if (!RemoteConfigHelper.hasKey(testKey)) {
            return map;
        }
        String json = RemoteConfigHelper.remoteConfig.getString(testKey);
        if (TextUtils.isEmpty(json)) {
            return map;
        }
        try {
            JSONObject object = new JSONObject(json);
            Iterator<String> keys = object.keys();
            while (keys.hasNext()) {
                String name = keys.next();
                // optString turns numbers, booleans and nested objects into text, so {"a":1} gives
                // the entry a -> "1".
                map.put(name, object.optString(name));
            }
        } catch (JSONException e) {
            RemoteConfigHelper.logger.error(null, e);
        }
        return map;
    }
}
