package app.remoteconfig;

import android.annotation.SuppressLint;

import java.lang.reflect.Field;

import org.json.JSONException;
import org.json.JSONObject;

import app.core.AppGlobals;
import app.core.Logger2;
import remoteclient.RemoteConfigClient;
import remotestore.ConfigCache;
import remotestore.ConfigData;
import remotestore.ConfigManager;

public final class RemoteConfigHelper {
    public static final Logger2 logger;

    @SuppressLint("StaticFieldLeak")
    public static RemoteConfigClient remoteConfig;
    public static volatile boolean initialized = false;
    public static volatile long lastUpdateTime = 0;
    public static boolean fetchInProgress = false;
    public static RemoteConfigCallback callback;

    public static boolean updated = false;

    public interface RemoteConfigCallback {
    }

    static {
        String tag = Logger2.decode("");
        logger = new Logger2(tag);
    }

    public static boolean hasKey(String key) {
        if (!isReady()) {
            logger.debug("Frc is not ready. Key:" + key);
            return false;
        }
        try {
            // Look the key up directly in the client's cached configs
            Field configCacheField = RemoteConfigClient.class.getDeclaredField("");
            configCacheField.setAccessible(true);
            ConfigCache configCache = (ConfigCache) configCacheField.get(remoteConfig);
            if (configCache != null) {
                ConfigData config = configCache.get();
                if (config != null) {
                    JSONObject fetchedConfigs = config.configs;
                    if (fetchedConfigs != null && fetchedConfigs.has(key)) {
                        return true;
                    }
                }
            }

            configCacheField = RemoteConfigClient.class.getDeclaredField("");
            configCacheField.setAccessible(true);
            configCache = (ConfigCache) configCacheField.get(remoteConfig);
            if (configCache != null) {
                ConfigData config = configCache.get();
                if (config != null) {
                    JSONObject fetchedConfigs = config.configs;
                    if (fetchedConfigs != null && fetchedConfigs.has(key)) {
                        return true;
                    }
                }
            }
            return false;
        } catch (NoSuchFieldException | IllegalAccessException e) {
            logger.error(null, e);
        }
        ConfigManager configManager = remoteConfig.configManager;
        return configManager.getValue(key).source != 0;
    }

    public static void registerFetchListener() {
        remoteConfig.refresh().addOnCompleteListener(new androidx.constraintlayout.core.state.e_2(18));
    }

    public static long getLong(String key) {
        if (!isReady()) {
            logger.debug("Frc is not ready. Key:" + key);
            return 0;
        }
        String resolvedKey = resolveTestKey(key);
        if (!hasKey(resolvedKey)) {
            return 0;
        }

        ConfigManager configManager = remoteConfig.configManager;
        Long result = null;
        
        ConfigCache activatedCache = configManager.activatedCache;
        ConfigData activated = activatedCache.get();
        if (activated != null) {
            try {
                result = activated.configs.getLong(resolvedKey);
            } catch (JSONException e) {
                result = null;
            }
        }
        if (result != null) {
            configManager.notifyListeners(activatedCache.get(), resolvedKey);
            return result;
        }

        ConfigCache fetchedCache = configManager.fetchedCache;
        ConfigData fetched = fetchedCache.get();
        if (fetched != null) {
            try {
                result = fetched.configs.getLong(resolvedKey);
            } catch (JSONException e) {
                result = null;
            }
        }
        if (result != null) {
            return result;
        }

        ConfigManager.logMissing(resolvedKey, "Long");
        return 0;
    }

    public static String resolveTestKey(String key) {
        if (com.facebook.internal.e_2.n(AppGlobals.appContext)) {
            String testKey = "test_" + key;
            if (hasKey(testKey)) {
                return testKey;
            }
        }
        return key;
    }

    public static boolean isReady() {
        return remoteConfig != null && initialized;
    }
}
