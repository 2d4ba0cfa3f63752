/*
 * Adapts a JSONObject to ConditionProcessor.RemoteConfigStore. Presence checks use has, and array
 * reads use optJSONArray, which gives null when the key is missing or not an array.
 */
package app.remoteconfig;

import org.json.JSONArray;
import org.json.JSONObject;

public final class JsonObjectSource implements ConditionProcessor.RemoteConfigStore {

    public final JSONObject json;

    public JsonObjectSource(JSONObject json) {
        this.json = json;
    }

    @Override
    public final boolean hasKey(String key) {
        return json.has(key);
    }

    @Override
    public final JSONArray getJsonArray(String key) {
        return json.optJSONArray(key);
    }


}
