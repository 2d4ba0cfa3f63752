/*
 * Base class for typed remote-config reads. String keys are turned into key objects by createKey,
 * and the getters hand these to abstract lookups that the subclass implements. getDouble,
 * getLongValue and createKey cast this to RemoteConfigController, so a concrete reader that is not
 * a RemoteConfigController fails with ClassCastException. For getDouble and getLongValue the order
 * is as follows: a controller that is not ready gives the default; a raw controller value is
 * parsed through the controller's ValueParser; an empty raw value falls back to a key resolved
 * with KeyResolver and read through RemoteConfigHelper.
 */
package app.remoteconfig;

import android.text.TextUtils;

import com.google.android.play.core.assetpacks.j0_2;


import app.core.AppGlobals;
import app.core.Logger2;
import app.util2.LocaleHelper;

/**
 * Reads typed config values by key. Keys are built by {@link #createKey(String, String[])} and resolved by the
 * implementation.
 */
public abstract class ConfigReader {

    static {
        Logger2.decode("");
    }

    public abstract boolean getBooleanValue(j0_2 key, boolean defaultValue);

    /**
     * Works like getBoolean, but the key carries the given language, which createKey passes on to
     * the key object.
     */
    public final boolean getBooleanWithLanguage(String language, String key, boolean defaultValue) {
        j0_2 configKey = toLanguageKey(language, key);
        return getBooleanValue(configKey, defaultValue);
    }

    public final boolean getBoolean(String key, boolean defaultValue) {
        j0_2 configKey = toKey(key);
        return getBooleanValue(configKey, defaultValue);
    }

    /**
     * Returns 0.01 when nothing is configured, and 0.0 when the key only exists in Frc but no value can be read.
     */
    public final double getDouble(String key) {
        j0_2 configKey = toKey(key);
        RemoteConfigController controller = (RemoteConfigController) this;
        boolean ready = controller.ready;
        if (!ready) {
            RemoteConfigController.log.warn("getLong. RemoteConfigController is not ready, return default. Key: "
                    + configKey + ", defaultValue:0.01", null);
        } else {
            String raw = controller.getRawValue(configKey);
            // An empty raw value means the controller has nothing for this key. The key is then
            // resolved against the controller's checker with isTyped false, the AppPrefs call's
            // result is passed as testMode, and the value is read from Frc.
            if (TextUtils.isEmpty(raw)) {
                KeyResolver keyResolver = controller.parameterResolver;
                boolean testMode = com.facebook.internal.AppPrefs.n(AppGlobals.application);
                String resolvedKey = KeyResolver.resolveKey(configKey, keyResolver.checker, false, testMode);
                if (!TextUtils.isEmpty(resolvedKey)) {
                    if (!RemoteConfigHelper.isReady()) {
                        RemoteConfigHelper.logger.debug("Frc is not ready. Key:" + resolvedKey);
                    } else {
                        String frcKey = RemoteConfigHelper.resolveTestKey(resolvedKey);
                        if (RemoteConfigHelper.hasKey(frcKey)) {
                            return RemoteConfigHelper.remoteConfig.getDouble(frcKey);
                        }
                    }
                    // A key that resolves but cannot be read from Frc, because Frc is not ready or
                    // lacks the key, gives 0.0 rather than the 0.01 default.
                    return 0.0;
                }
            } else {
                ValueParser parser = controller.valueAccessor;
                // A raw value that isDefault treats as unset skips parsing and ends at 0.01.
                // parseValue may return null when no alternative is chosen; Double.parseDouble
                // then throws NullPointerException, which is caught together with format errors.
                // Example: raw " 1.5 " is trimmed and gives 1.5.
                if (!parser.isDefault(raw)) {
                    String parsed = parser.parseValue(raw.trim());
                    try {
                        return Double.parseDouble(parsed);
                    } catch (NumberFormatException | NullPointerException e) {
                        ValueParser.logger.error(null, e);
                    }
                }
            }
        }
        return 0.01;
    }

    public final long getLong(long defaultValue, String configKey) {
        return getLongForKey(toKey(configKey), defaultValue);
    }

    public abstract long getLongForKey(j0_2 input, long defaultValue);

    public abstract ConfigObject getConfigObjectForKey(j0_2 input);

    public final ConfigObject getConfigObject(String configKey) {
        return getConfigObjectForKey(toKey(configKey));
    }

    /**
     * Works like getDouble, but with a caller default. Each successful read overwrites
     * defaultValue, and any failure leaves it as passed. When the key resolves,
     * RemoteConfigHelper.getLong's result replaces the default outright. A parsed value such as
     * "1.5", or a null from parseValue, makes Long.parseLong throw NumberFormatException, which is
     * logged before the default is returned.
     */
    public final long getLongValue(String key, long defaultValue) {
        j0_2 configKey = toKey(key);
        RemoteConfigController controller = (RemoteConfigController) this;
        if (!controller.ready) {
            RemoteConfigController.log.warn("getLong. RemoteConfigController is not ready, return default. Key: "
                    + configKey + ", defaultValue:" + defaultValue, null);
        } else {
            String raw = controller.getRawValue(configKey);
            if (TextUtils.isEmpty(raw)) {
                KeyResolver keyResolver = controller.parameterResolver;
                boolean testMode = com.facebook.internal.AppPrefs.n(AppGlobals.application);
                String resolvedKey = KeyResolver.resolveKey(configKey, keyResolver.checker, false, testMode);
                if (!TextUtils.isEmpty(resolvedKey)) {
                    defaultValue = RemoteConfigHelper.getLong(resolvedKey);
                }
            } else {
                ValueParser parser = controller.valueAccessor;
                if (!parser.isDefault(raw)) {
                    String parsed = parser.parseValue(raw.trim());
                    try {
                        defaultValue = Long.parseLong(parsed);
                    } catch (NumberFormatException e) {
                        ValueParser.logger.error(null, e);
                    }
                }
            }
        }
        return defaultValue;
    }

    public abstract boolean isEnabled(String configKey);

    /**
     * Builds a key with no language from a single name. Every String-keyed getter except
     * getBooleanWithLanguage uses it.
     */
    public final j0_2 toKey(String key) {
        return createKey(null, new String[]{key});
    }

    public final j0_2 toLanguageKey(String language, String key) {
        return createKey(language, new String[]{key});
    }

    /**
     * When the com_LanguageRegionPostfixDisabled flag is on, the key keeps only the given language
     * and parts. Otherwise it becomes a LanguageAssetPack that also carries the device locale's
     * language and a country. The country comes from the controller's settings or, when settings
     * is null, from the locale.
     */
    public final j0_2 createKey(String language, String[] keys) {
        j0_2 task;
        if (isEnabled("com_LanguageRegionPostfixDisabled")) {
            task = new j0_2(language, keys);
        } else {
            ConfigSettings settings = ((RemoteConfigController) this).settings;
            String country = settings != null ? settings.country : LocaleHelper.getLocale().getCountry();
            task = new LanguageAssetPack(language, LocaleHelper.getLocale().getLanguage(), keys, country);
        }
        return task;
    }

    public abstract String getStringForKey(j0_2 input, String defaultValue);

    public final String getString(String configKey, String defaultValue) {
        return getStringForKey(toKey(configKey), defaultValue);
    }

}
