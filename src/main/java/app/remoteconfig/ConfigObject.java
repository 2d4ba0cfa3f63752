/*
 * Provides typed getters over one JSONObject. Each key goes through the shared ConfigResolver,
 * which may answer from a condition or from a language/region-postfixed key, and the returned
 * Object is then coerced to the wanted type. Nested objects and arrays are wrapped with the same
 * resolver, so lookups inside them follow the same rules. Missing or mistyped values never throw;
 * they fall back to null, 0, -1 or the given default.
 */
package app.remoteconfig;

import androidx.annotation.NonNull;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A simple wrapper of JSONObject
 *
 */
public final class ConfigObject {

    public final JSONObject json;
    public final ConfigResolver resolver;

    public ConfigObject(ConfigResolver resolver, JSONObject json) {
        this.json = json;
        this.resolver = resolver;
    }

    /**
     * The resolved value, as a string or null when absent, goes to ValueParser.getBoolean. That
     * method returns defaultValue for null and for any string it cannot read as a boolean.
     */
    public final boolean getBoolean(String key, boolean defaultValue) {
        return resolver.parser.getBoolean(resolver.getString(json, key, null), defaultValue);
    }

    /**
     * Reads the "threshold" key, where -1 means absent or unparsable. A JSON number 0.25 and the
     * string "0.25" both give 0.25, while "abc" stays -1.
     */
    public final double getThreshold() {
        Object result = resolver.getValue("threshold", json);
        double threshold = -1;
        if (result instanceof Double) {
            threshold = (Double) result;
        } else if (result instanceof Number) {
            threshold = ((Number) result).doubleValue();
        } else if (result instanceof String) {
            try {
                threshold = Double.valueOf((String) result);
            } catch (NumberFormatException e){
            }
        }
        return threshold;
    }

    public final ConfigArray getArray(String key) {
        Object value = resolver.getValue(key, json);
        JSONArray array = null;

        if (value instanceof JSONArray) {
            array = (JSONArray) value;
        }
        return array != null ? new ConfigArray(array, resolver) : null;
    }

    public final ConfigObject getObject(String key) {
        Object value = resolver.getValue(key, json);
        JSONObject object = null;
        if (value instanceof JSONObject) {
            object = (JSONObject) value;
        }

        return object != null ? new ConfigObject(resolver, object) : null;
    }

    /**
     * String values are parsed as a double and truncated toward zero, so "12.9" gives 12 and "1e3"
     * gives 1000. Missing, unparsable or non-numeric values give 0.
     */
    public final long getLong(String key) {
        Object value = resolver.getValue(key, json);
        if (value == null) {
            return 0;
        } else if (value instanceof Long) {
            return Long.valueOf((Long) value);
        } else if (value instanceof Number) {
            return ((Number) value).longValue();
        } else if (value instanceof String) {
            Long result = null;
            try {
                result = Long.valueOf(((long) Double.parseDouble(((String) value))));
            } catch (NumberFormatException e){
            }
            if (result != null) {
                return result.longValue();
            }
            return 0;
        } else {
            return 0;
        }
    }

    public final String getString(String key) {
        return resolver.getString(json, key, null);
    }

    public final String getStringWithDefault(String key, String defaultValue) {
        return resolver.getString(json, key, defaultValue);
    }

    @Override
    @NonNull
    public final String toString() {
        return this.json.toString();
    }
}
