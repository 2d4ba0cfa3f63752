/*
 * Wraps a JSONArray for indexed reads. Object elements come back as ConfigObjects that share this
 * resolver. String elements go through the resolver's ValueParser, so "|"-separated alternatives
 * and placeholders resolve the same way as in ConfigObject.
 */
package app.remoteconfig;

import androidx.annotation.NonNull;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A JSONArray wrapper whose values are resolved through a ConfigResolver.
 */
public final class ConfigArray {

    public final ConfigResolver resolver;
    public final JSONArray array;

    public ConfigArray(JSONArray json, ConfigResolver resolver) {
        this.array = json;
        this.resolver = resolver;
    }

    /**
     * Returns null when the index is out of range or the element is not a JSONObject.
     */
    public final ConfigObject getObject(int key) {
        JSONObject json = array.optJSONObject(key);
        return json != null ? new ConfigObject(resolver, json) : null;
    }

    public final String getString(int key) {
        String raw = array.optString(key);
        return resolver.parser.getStringOrDefault(raw, "");
    }

    public final int length() {
        return array.length();
    }

    @Override
    @NonNull
    public final String toString() {
        return array.toString();
    }
}
