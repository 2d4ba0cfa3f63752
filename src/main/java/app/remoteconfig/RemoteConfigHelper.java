/*
 * Wraps a static FirebaseRemoteConfig. isReady needs both the instance and the initialized flag,
 * and until then hasKey, getLong and resolveTestKey fall back to false, 0 and the given key.
 * registerFetchListener starts a fetch-and-activate and records success in updated and
 * lastUpdateTime; remoteConfig must be assigned before it is called.
 */
package app.remoteconfig;

import android.annotation.SuppressLint;

import app.core.AppGlobals;
import app.core.Logger2;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

public final class RemoteConfigHelper {
    public static final Logger2 logger;

    @SuppressLint("StaticFieldLeak")
    public static FirebaseRemoteConfig remoteConfig;
    /**
     * Set outside these methods; isReady needs it together with remoteConfig.
     */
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
        // A key counts when the fetched or the default values hold it.
        return remoteConfig.getAll().containsKey(key);
    }

    public static void registerFetchListener() {
        remoteConfig.fetchAndActivate().addOnCompleteListener(task -> {
            // The fetch is over either way; only a successful one marks the values as updated.
            fetchInProgress = false;
            if (task.isSuccessful()) {
                updated = true;
                lastUpdateTime = System.currentTimeMillis();
            } else {
                logger.debug("Fetch and activate failed");
            }
        });
    }

    /**
     * Returns 0 when the helper isn't ready or when neither the test key nor the plain key exists,
     * so a stored 0 can't be told apart from a missing key.
     */
    public static long getLong(String key) {
        if (!isReady()) {
            logger.debug("Frc is not ready. Key:" + key);
            return 0;
        }
        String resolvedKey = resolveTestKey(key);
        if (!hasKey(resolvedKey)) {
            return 0;
        }

        return remoteConfig.getLong(resolvedKey);
    }

    /**
     * When AppPrefs.n is true for the application, a "test_" key such as "test_limit" replaces the
     * plain key if it exists; otherwise the key is returned unchanged.
     */
    public static String resolveTestKey(String key) {
        if (com.facebook.internal.AppPrefs.n(AppGlobals.application)) {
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
