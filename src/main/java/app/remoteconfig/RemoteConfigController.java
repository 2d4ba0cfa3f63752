/*
 * Serves typed reads of remote config values, returning the default or null until the volatile
 * ready flag is true. RemoteConfigSetup fills the resolver, parser and condition fields and then
 * sets ready, so every getter that checks the flag sees them wired. The boolean, long, string,
 * object and array getters read through getRawValue. JSON objects and arrays built from raw values
 * are cached per key string until RemoteConfigSetup.refreshConfig clears the caches.
 */
package app.remoteconfig;

import android.text.TextUtils;

import app.configbackend.ConfigBackend;
import app.core.AppGlobals;
import app.core.Logger2;
import com.google.android.play.core.assetpacks.j0_2;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RemoteConfigController extends ConfigReader {

    public static final Logger2 log = new Logger2(Logger2.decode(""));

    public volatile ConfigBackend frc;

    public volatile KeyResolver parameterResolver;

    public volatile ConditionProcessor cacheStore;

    public ConfigSettings settings;

    public volatile ValueParser valueAccessor;

    public ConfigResolver conditionResolver;

    /**
     * Written last by RemoteConfigSetup.start. Because it is volatile, a thread that reads true
     * also sees settings and conditionResolver, which are not volatile but were written before it.
     */
    public volatile boolean ready = false;

    /**
     * Keyed by key.toString(). A cached entry is returned as is until refreshConfig clears it,
     * even if the remote value has changed.
     */
    public final HashMap jsonObjectCache = new HashMap<>();

    public final HashMap jsonArrayCache = new HashMap<>();

    public final ControllerOptions parameterListener = new ControllerOptions();

    /**
     * Passed to the KeyResolver built during setup; it answers key existence with
     * RemoteConfigHelper.hasKey on the key as given.
     */
    public final class ControllerOptions implements KeyResolver.KeyExistence {

        @Override
        public final boolean isAvailable(String key) {
            return RemoteConfigHelper.hasKey(key);
        }
    }

    /**
     * Needs cacheStore, valueAccessor and conditionResolver already set. The condition placeholder
     * map is one instance shared by the condition processor and the resolver's conditions, while
     * the value parser gets its own map.
     */
    public final void applyPlaceholders() {
        HashMap map = ConfigBackend.getMap("com_ConditionPlaceholders");
        cacheStore.placeholders = map;
        valueAccessor.placeholders = ConfigBackend.getMap("com_Placeholders");
        conditionResolver.conditions.placeholders = map;
    }

    // Walks a dot-separated key path through nested config objects.
    public static String resolvePath(ConfigObject configObject, String[] parts, int index) {

        // For key a.b.c, parts are [a, b, c] and the caller starts at index 1 with object a. Since
        // b is not last, its child object is fetched, then at index 2 c is read as a string. A
        // missing child, or a path of one part, gives null.
        if (parts.length < 2) {
            return null;
        }

        if (index >= parts.length) {
            return null;
        }

        if (index == parts.length - 1) {
            return configObject.getStringWithDefault(parts[index], null);
        }

        ConfigObject child = configObject.getObject(parts[index]);

        if (child == null) {
            return null;
        }

        return resolvePath(child, parts, index + 1);
    }

    @Override
    public final boolean isEnabled(String key) {

        // Unlike the typed getters, this reads the boolean straight from RemoteConfigHelper by the
        // literal key, with no condition rules or key resolution, and gives false for a missing
        // key.
        if (!ready) {
            log.warn("getPrimitiveBoolean. RemoteConfigController is not ready, return false. Key: ".concat(key), null);
            return false;
        }

        if (!RemoteConfigHelper.isReady()) {
            RemoteConfigHelper.logger.debug("Frc is not ready, key:".concat(key));
            return false;
        }

        if (!RemoteConfigHelper.hasKey(key)) {
            return false;
        }

        return RemoteConfigHelper.remoteConfig.getBoolean(key);
    }

    @Override
    public final boolean getBooleanValue(j0_2 key, boolean defaultValue) {

        if (!ready) {
            log.warn("getBoolean. RemoteConfigController is not ready, return default. Key: " + key + ", defaultValue: " + defaultValue, null);
            return defaultValue;
        }

        String rawValue = getRawValue(key);

        // A null or empty raw value falls back to the default; otherwise ValueParser decides, with
        // the default passed along.
        if (TextUtils.isEmpty(rawValue)) {
            return defaultValue;
        }

        return valueAccessor.getBoolean(rawValue, defaultValue);
    }

    @Override
    public final long getLongForKey(j0_2 key, long defaultValue) {

        if (!ready) {
            log.warn("getTime. RemoteConfigController is not ready, return default. Key: " + key + ", defaultValue: " + defaultValue, null);
            return defaultValue;
        }

        String rawValue = getRawValue(key);

        if (TextUtils.isEmpty(rawValue)) {
            return defaultValue;
        }

        // ValueParser.getTime takes the default first and the raw text second.
        return valueAccessor.getTime(defaultValue, rawValue);
    }

    @Override
    public final String getStringForKey(j0_2 key, String defaultValue) {

        if (!ready) {
            log.warn("getString. RemoteConfigController is not ready, return default. Key: " + key + ", defaultValue:" + defaultValue, null);
            return defaultValue;
        }

        String rawValue = getRawValue(key);

        if (TextUtils.isEmpty(rawValue)) {
            return defaultValue;
        }

        return valueAccessor.getStringOrDefault(rawValue, defaultValue);
    }

    public final String getVersionId() {

        if (!ready) {
            log.warn("getVersionId. RemoteConfigController is not ready, return default", null);
            return null;
        }

        return String.valueOf(RemoteConfigHelper.getLong(""));
    }

    public final String[] getStringArray(j0_2 key) {

        if (!ready) {
            log.warn("getStringArray. RemoteConfigController is not ready, return default. Key: " + key, null);
            return null;
        }

        // Goes through getConfigArray, so the strings come from the cached ConfigArray when one
        // exists.
        ConfigArray configArray = getConfigArray(key);

        if (configArray == null) {
            return null;
        }

        return valueAccessor.parseStringArray(configArray.array);
    }

    @Override
    public final ConfigObject getConfigObjectForKey(j0_2 key) {

        if (!ready) {
            log.warn("getRawJSONObject. RemoteConfigController is not ready, return default", null);
            return null;
        }

        String rawValue = getRawValue(key);

        if (TextUtils.isEmpty(rawValue)) {
            return null;
        }

        // The cache is consulted only after a non-empty raw value is found, so an empty value
        // returns null even when an object for this key is cached.
        String keyString = key.toString();

        if (jsonObjectCache.containsKey(keyString)) {
            return (ConfigObject) jsonObjectCache.get(keyString);
        }

        JSONObject json;

        // Text that is not JSON is URL-decoded as UTF-8 and parsed again, so %7B%7D becomes {}. If
        // that also fails, the first exception is logged and null is returned without caching, so
        // later calls parse again.
        try {
            json = new JSONObject(rawValue);
        } catch (JSONException e) {

            try {
                json = new JSONObject(URLDecoder.decode(rawValue, "UTF-8"));
            } catch (JSONException | UnsupportedEncodingException e2) {
                log.error(null, e);
                return null;
            }
        }

        ConfigObject object = new ConfigObject(conditionResolver, json);

        jsonObjectCache.put(keyString, object);
        return object;
    }

    public final void refreshFromServer() {

        if (!ready) {
            log.error("Not ready. Skip refreshFromServer", null);
            return;
        }

        // Nothing happens when the helper is not ready or has no remoteConfig; otherwise the fetch
        // listener is registered.
        if (RemoteConfigHelper.isReady() && RemoteConfigHelper.remoteConfig != null) {
            RemoteConfigHelper.registerFetchListener();
        }
    }

    public final ConfigArray getConfigArray(j0_2 key) {

        if (!ready) {
            log.warn("getJsonArray. RemoteConfigController is not ready, return default", null);
            return null;
        }

        String rawValue = getRawValue(key);

        if (TextUtils.isEmpty(rawValue)) {
            log.warn("getJsonArray. json array str is null", null);
            return null;
        }

        String keyString = key.toString();

        // Same cache check and URL-decode fallback as getConfigObjectForKey, kept in the separate
        // array cache.
        if (jsonArrayCache.containsKey(keyString)) {
            log.debug("getJsonArray. get from cache");
            return (ConfigArray) jsonArrayCache.get(keyString);
        }

        JSONArray array;

        try {
            array = new JSONArray(rawValue);
        } catch (JSONException e) {

            try {
                array = new JSONArray(URLDecoder.decode(rawValue, "UTF-8"));
            } catch (JSONException | UnsupportedEncodingException e2) {
                log.error(null, e);
                return null;
            }
        }

        ConfigArray configArray = new ConfigArray(array, conditionResolver);
        jsonArrayCache.put(keyString, configArray);

        return configArray;
    }

    /**
     * Condition rules come first: when the condition processor maps the key to a condition key, it
     * is evaluated with a mapper that reads each JSON entry's Value field via optString. Only if
     * that gives null or empty does the key go through KeyResolver and then RemoteConfigHelper's
     * test-key lookup, whose string is trimmed; the condition result is not trimmed. Null comes
     * back when the resolver gives no key, the helper is not ready, or the test key is absent.
     */
    public final String getRawValue(j0_2 key) {

        String conditionKey = cacheStore.getConditionKey(key);

        String evaluated = null;

        if (!TextUtils.isEmpty(conditionKey)) {

            ConditionProcessor conditionProcessor = cacheStore;

            evaluated = (String) conditionProcessor.evaluateConditions(conditionKey, json -> json.optString("Value"));
        }

        if (TextUtils.isEmpty(evaluated)) {

            KeyResolver keyResolver = parameterResolver;

            boolean isDebug = com.facebook.internal.AppPrefs.n(AppGlobals.application);

            String resolvedKey = KeyResolver.resolveKey(key, keyResolver.checker, false, isDebug);

            if (TextUtils.isEmpty(resolvedKey)) {

                evaluated = null;

            } else {

                String frcValue = null;

                if (!RemoteConfigHelper.isReady()) {
                    RemoteConfigHelper.logger.debug("Frc is not ready. Key:" + resolvedKey);
                } else {

                    String testKey = RemoteConfigHelper.resolveTestKey(resolvedKey);

                    if (RemoteConfigHelper.hasKey(testKey)) {
                        frcValue = RemoteConfigHelper.remoteConfig.getString(testKey).trim();
                    }
                }

                evaluated = frcValue;
            }
        }

        return evaluated;
    }
}
