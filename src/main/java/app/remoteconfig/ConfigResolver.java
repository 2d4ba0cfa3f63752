/*
 * Looks up a key inside one JSONObject in two stages. With com_ConditionEnabled on, the object
 * becomes the ConditionProcessor's store, and a matching condition's "Value" entry is the answer.
 * Otherwise, or when that gives null, KeyResolver picks among the key and its
 * language/region-postfixed variants using the object's own keys. The device language is read once
 * at construction, so a later locale change is not seen.
 */
package app.remoteconfig;

import android.text.TextUtils;

import com.google.android.play.core.assetpacks.j0_2;

import org.json.JSONObject;

import app.core.AppGlobals;
import app.util2.LocaleHelper;

/**
 * Resolves values stored in a JSONObject, first through conditions and then through keys with language and
 * region postfixes.
 */
public final class ConfigResolver {

    public final ConfigSettings settings;
    public final String language;
    public final ValueParser parser;
    public final ConditionProcessor conditions;

    public ConfigResolver(ValueParser parser, ConfigSettings settings) {
        this.settings = settings;
        this.parser = parser;
        this.language = LocaleHelper.getLocale().getLanguage().toLowerCase();
        this.conditions = new ConditionProcessor(settings);
    }

    public final Object getValue(String rawKey, JSONObject cdata) {
        String[] keyParts = {rawKey};
        if (cdata != null) {
            Object result;
            if (RemoteConfigInstance.getInstance().isEnabled("com_ConditionEnabled")) {
                // The store is replaced on every call, so the processor always evaluates against
                // the object passed most recently.
                this.conditions.configStore = new JsonObjectSource(cdata);
                String conditionKey = this.conditions.getConditionKey(new j0_2(keyParts));
                if (!TextUtils.isEmpty(conditionKey)) {
                    result = this.conditions.evaluateConditions(conditionKey,
                            json -> json.opt("Value"));
                } else {
                    result = null;
                }
            } else {
                result = null;
            }
            if (result == null) {
                // Postfixes are dropped only when the global flag is on and the object does not
                // set LanguageRegionPostfixEnabled to true. An object with that field set to true
                // keeps postfixed lookups even with the flag on.
                j0_2 configKey = RemoteConfigInstance.getInstance().isEnabled("com_LanguageRegionPostfixDisabled")  && !cdata.optBoolean("LanguageRegionPostfixEnabled") ?
                    new j0_2(null, keyParts)
                    : new LanguageAssetPack(null, language, keyParts, settings.country);

                String key = KeyResolver.resolveKey(configKey,
                        cdata::has,
                        false, com.facebook.internal.AppPrefs.n(AppGlobals.application));
                if (!TextUtils.isEmpty(key)) {
                    result = cdata.opt(key);
                }
            }
            return result;
        }
        return null;
    }

    public final String getString(JSONObject cdata, String key, String defaultValue) {
        Object res = getValue(key, cdata);
        String value = null;
        if (res instanceof String) {
            value = ((String) res);
        } else if (res != null) {
            value = String.valueOf(res);
        }
        if (value == null) {
            return defaultValue;
        }
        return value;
    }
}
