/*
 * Evaluates remote-config condition rules against facts about the device, the install and the
 * current time, and picks the first rule entry whose conditions all hold. The constructor records
 * the installed version code and whether the Play Store installed the app. getConditionKey finds
 * the key that holds the rules. evaluateConditions reads that key's JSON array from configStore,
 * substitutes placeholders in each condition value, and checks each one through
 * evaluateSingleCondition, which dispatches by condition name to matchesVersionCondition,
 * matchesRange or matchesString. configStore must be assigned before getConditionKey or
 * evaluateConditions is called; placeholders may stay null.
 */
package app.remoteconfig;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Point;
import android.os.Build;
import android.text.TextUtils;
import android.view.Display;
import android.view.WindowManager;

import com.google.android.play.core.assetpacks.j0_2;

import java.util.Calendar;
import java.util.Iterator;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;

import app.core.AppGlobals;
import app.core.CrashReporter;
import app.core.Logger2;
import app.util2.FileProviderUtils;
import app.util2.LocaleHelper;
import rom.version.EmuiVersion;
import rom.version.BlankVersion;
import rom.version.OppoRom;
import rom.version.PropertyRom;
import rom.version.RomVersion;
import rom.version.SmartisanVersion;
import rom.version.VivoVersion;

public final class ConditionProcessor {

    /**
     * Set once in the constructor and compared by the GPInstall condition; it is false when the
     * installer lookup throws.
     */
    public final boolean installedFromPlayStore;
    public final Logger2 logger = new Logger2("RemoteConfigConditionProcessor");
    /**
     * Stays 0 when the package version can't be read, so VersionCode conditions then compare
     * against 0.
     */
    public int installedVersionCode;
    public RemoteConfigStore configStore;
    public final ConfigSettings settings;

    /**
     * Keys are matched as literal substrings of condition values and replaced in the map's
     * iteration order, so a later key also sees text produced by an earlier replacement.
     */
    public Map<String, String> placeholders;

    /**
     * Turns the first fully matching rule entry into the value that evaluateConditions returns.
     */
    public interface RemoteConfigCallback<T> {
        Object buildResult(JSONObject jSONObject);
    }

    /**
     * Source of rule arrays; hasKey lets getConditionKey test a derived key before it is used.
     */
    public interface RemoteConfigStore {
        boolean hasKey(String str);

        JSONArray getJsonArray(String str);
    }

    public ConditionProcessor(ConfigSettings configSettings) {
        this.settings = configSettings;
        Context con = AppGlobals.application;
        FileProviderUtils.PackageVersion packageVersion = FileProviderUtils.getPackageVersion(con, con.getPackageName());
        if (packageVersion != null) {
            this.installedVersionCode = packageVersion.versionCode;
        }
        Context context = AppGlobals.application;
        boolean fromPlayStore;
        try {
            // "com.android.vending" is the Play Store's package name; the comparison ignores case
            // and gives false when no installer is recorded.
            fromPlayStore = "com.android.vending"
                    .equalsIgnoreCase(context.getPackageManager().getInstallerPackageName(context.getPackageName()));
        } catch (Exception e) {
            FileProviderUtils.logger.error(null, e);
            CrashReporter.getInstance().reportException(e);
            fromPlayStore = false;
        }
        this.installedFromPlayStore = fromPlayStore;
    }

    /**
     * Compares an integer against a condition string. A plain integer means equality, so "120"
     * matches only version 120. Any other text is split by the pattern into an operator group and
     * an operand group, mapped to an internal code and then to a comparison; for operator ">=" and
     * operand "100", version 120 maps to code 1 and returns true. Unknown operators and
     * non-matching text give false, and so do operand parse errors, which are also logged and
     * reported.
     */
    public final boolean matchesVersionCondition(int version, String comparative) {
        int operator;
        try {

            try {
                if (Integer.parseInt(comparative) == version) {
                    return true;
                }
                return false;
            } catch (NumberFormatException e) {
                // Reached only when the whole string is not a plain integer; a failure to parse
                // the operand here escapes to the outer handler.
                Matcher matcher = Pattern.compile("").matcher(comparative);

                if (!matcher.matches()) {
                    return false;
                }
                String operatorText = matcher.group(1);
                String operandText = matcher.group(2);
                if (operatorText == null || operandText == null || TextUtils.isEmpty(operatorText) || TextUtils.isEmpty(operandText)) {
                    return false;
                }
                int compare = Integer.parseInt(operandText);
                switch (operatorText) {
                    case "!=":
                        operator = 5;
                        break;
                    case "<":
                        operator = 2;
                        break;
                    case "<=":
                        operator = 0;
                        break;
                    case "=":
                        operator = 4;
                        break;
                    case ">":
                        operator = 3;
                        break;
                    case ">=":
                        operator = 1;
                        break;
                    default:
                        operator = -1;
                        break;
                }

                // The codes from the first switch only select the comparison; -1 covers any
                // operator text that is not listed.
                switch (operator) {
                    case 0:
                        return version <= compare;
                    case 1:
                        return version >= compare;
                    case 2:
                        return version < compare;
                    case 3:
                        return version > compare;
                    case 4:
                        return version == compare;
                    case 5:
                        return version != compare;
                    default:
                        return false;

                }
            }
        } catch (Exception e) {
            logger.error(null, e);
            CrashReporter.getInstance().reportException(e);
            return false;
        }
    }

    /**
     * Returns null when the "com_ConditionEnabled" flag is off, so no conditions apply.
     */
    public final String getConditionKey(j0_2 configKey) {
        if (!RemoteConfigInstance.getInstance().isEnabled("com_ConditionEnabled")) {
            return null;
        }
        // When field d holds a non-empty string, only that string with "_Condition" appended is
        // tried: "Banner" becomes "Banner_Condition", which is returned only if configStore holds
        // it, otherwise null.
        String directKey = (String) configKey.d;
        if (!TextUtils.isEmpty(directKey)) {
            String key = new StringBuilder().append(directKey).append("_Condition").toString();
            if (configStore.hasKey(key)) {
                return key;
            }
            return null;
        }
        // Otherwise a new key object built from configKey, with g set to {"Condition"}, is handed
        // to KeyResolver.resolveKey, whose answer is returned.
        j0_2 conditionKey = new j0_2(configKey);
        conditionKey.g = new String[]{"Condition"};
        return KeyResolver.resolveKey(conditionKey, new androidx.core.view.inputmethod.SharedCallback(this, 16), true,
                com.facebook.internal.AppPrefs.n(AppGlobals.application));
    }

    /**
     * Entries are tried in array order and the first match wins, so more specific rules must come
     * earlier. Entries without a "Condition" object are skipped, and an empty "Condition" object
     * matches at once. A null or empty array returns null, as does a run with no matching entry.
     */
    public final <T> T evaluateConditions(String key, RemoteConfigCallback<T> callback) {
        logger.debug("Get value from key: " + key);
        JSONArray jsonArray = configStore.getJsonArray(key);
        if (jsonArray == null || jsonArray.length() <= 0) {
            logger.error("Failed to get JSONArray from key. Key: " + key, null);
            return null;
        }
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject entry = jsonArray.optJSONObject(i);
            JSONObject conditions = entry.optJSONObject("Condition");
            if (conditions != null) {
                Iterator<String> keysIterator = conditions.keys();
                boolean matched = false;
                // Loops until one condition fails or the keys run out. Only running out sets
                // matched, so every condition of an entry must pass.
                while (true) {
                    if (!keysIterator.hasNext()) {
                        matched = true;
                        break;
                    }
                    String conditionName = keysIterator.next();
                    String rawValue = conditions.optString(conditionName);
                    // An empty value fails the whole entry instead of being ignored.
                    if (TextUtils.isEmpty(rawValue)) {
                        break;
                    }
                    String value = rawValue.trim();
                    // Replace "${...}" placeholders with their configured values
                    Map<String, String> currentPlaceholders = placeholders;
                    if (currentPlaceholders != null && currentPlaceholders.size() > 0 && value.contains("${")) {
                        Map<String, String> placeholderMap = placeholders;
                        if (placeholderMap != null) {
                            for (String placeholder : placeholderMap.keySet()) {
                                if (value.contains(placeholder)) {
                                    String replacement = placeholders.get(placeholder);
                                    if (replacement != null) {
                                        value = value.replace(placeholder, replacement);
                                    }
                                }
                            }
                        }
                    }
                    // Stops at the first failing condition, so the entry's later conditions are
                    // not checked.
                    if (!evaluateSingleCondition(conditionName, value)) {
                        logger.debug("Failed to hit condition. Key:" + conditionName + ", value: " + value);
                        break;
                    }
                }
                if (matched) {
                    logger.debug("HitCondition Pass: " + conditions);
                    return (T) callback.buildResult(entry);
                }
                logger.debug("HitCondition Fail: " + conditions);
            }
        }
        return null;
    }

    /**
     * Unknown condition names fall through to false, so a rule that uses a name this switch
     * doesn't know never matches.
     */
    private boolean evaluateSingleCondition(String condition, String value) {
        Context context;
        SharedPreferences prefs;
        Display display;
        Point size;
        float density;
        int p = 0;
        switch (condition) {
            case "FreshInstallVersionCode":
                // Version-style conditions go through matchesVersionCondition and accept either a
                // plain number or the operator form.
                return matchesVersionCondition(settings.freshInstallVersionCode, value);
            case "VersionCode":
                return matchesVersionCondition(installedVersionCode, value);
            case "RomVersionName":
                RomVersion.VersionProvider rom;
                // Detect the ROM once and cache it
                synchronized (RomVersion.class) {
                    if (RomVersion.instance == null) {
                        if (!TextUtils.isEmpty(FileProviderUtils.getSystemProperty(""))) {
                            RomVersion.instance = PropertyRom.create();
                        } else if (EmuiVersion.isEmui()) {
                            RomVersion.instance = EmuiVersion.getInstance();
                        } else {
                            String manufacturer = FileProviderUtils.getSystemProperty("ro.product.manufacturer");
                            if (manufacturer != null && manufacturer.equalsIgnoreCase("")) {
                                RomVersion.instance = BlankVersion.getInstance();
                            } else if (!TextUtils.isEmpty(FileProviderUtils.getSystemProperty("ro.smartisan.version"))) {
                                RomVersion.instance = SmartisanVersion.getInstance();
                            } else if (!TextUtils.isEmpty(FileProviderUtils.getSystemProperty("ro.build.version.opporom"))) {
                                RomVersion.instance = OppoRom.create();
                            } else if (Build.MODEL.contains("vivo") || Build.MANUFACTURER.equalsIgnoreCase("vivo")) {
                                RomVersion.instance = VivoVersion.getInstance();
                            } else {
                                RomVersion.instance = new RomVersion.DefaultVersionProvider();
                            }
                        }
                    }
                    rom = RomVersion.instance;
                }
                return matchesString(value, rom.getVersion());
            case "OSVersionCode":
                return matchesVersionCondition(Build.VERSION.SDK_INT, value);
            case "Region":
                return matchesString(value, settings.region);
            case "Manufacturer":
                return matchesString(value, Build.MANUFACTURER);
            case "BuildChannel":
                return matchesString(value, settings.buildChannel);
            case "FirstOpenChannel":
                return matchesString(value, settings.firstOpenChannel);
            case "RandomNumber":
                // Passes when the stored random number falls in a bracketed inclusive range, e.g.
                // "[0,49]" admits values 0 through 49.
                return matchesRange(settings.randomNumber, value);
            case "HourOfDay":
                // Calendar field 11 is HOUR_OF_DAY, 0 to 23 in the default time zone; "[9,17]" at
                // 13:30 reads 13 and passes.
                p = Calendar.getInstance().get(11);
                return matchesRange(p, value);
            case "ScreenHeightInDp":
                context = AppGlobals.application;
                display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
                size = new Point();
                display.getSize(size);
                density = AppGlobals.application.getResources().getDisplayMetrics().density;
                // Pixel height divided by density and truncated: 2340 px at density 2.75 gives 850
                // dp.
                p = (int) (size.y / density);
                return matchesVersionCondition(p, value);
            case "IntervalSinceFreshInstall":
            case "InIntervalSinceFreshInstall":
            case "OutIntervalSinceFreshInstall":
                // A missing install time (0 or less) fails all three interval conditions.
                if (settings.freshInstallTime <= 0) {
                    return false;
                }
                long parsedValue = ValueParser.parseTime(value);
                if (parsedValue < 0) {
                    logger.debug("Target IntervalSinceFreshInstall is in wrong format");
                    return false;
                }
                // Elapsed milliseconds since install. "InIntervalSinceFreshInstall" passes while
                // the elapsed time is below the parsed value, and the other two names pass once it
                // is reached. With a parsed value of one day in milliseconds, a two-hour-old
                // install passes only the "In" form.
                long intervalSinceInstall = System.currentTimeMillis() - settings.freshInstallTime;
                return condition.equals("InIntervalSinceFreshInstall")
                        ? intervalSinceInstall < parsedValue
                        : intervalSinceInstall >= parsedValue;
            case "GPInstall":
                // "YES" or "true" in any case asks for a Play Store install; any other value asks
                // for a non-Play install.
                boolean expectedValue = (value != null && (value.equalsIgnoreCase("YES") || value.equalsIgnoreCase("true")));
                return expectedValue == installedFromPlayStore;
            case "InstallSource":
                context = AppGlobals.application;
                // Reads the source that InstallReferrerListener stores; until it has stored one,
                // the value is "unknown".
                prefs = context.getSharedPreferences("app_remote_config", Context.MODE_PRIVATE);
                String installSource = prefs != null ? prefs.getString("install_source", "unknown") : "unknown";
                return matchesString(value, installSource);
            case "Language":
                // Compared against the language code of LocaleHelper's locale, such as "en",
                // case-insensitively unless a regex is given.
                String language = LocaleHelper.getLocale().getLanguage();
                return matchesString(value, language);
        }
        return false;
    }

    /**
     * Accepts only "[start,end]", with both ends inclusive and spaces allowed around the numbers,
     * so "[10, 20]" matches 10 through 20. Strings without brackets give false quietly, and a
     * wrong number of parts is logged. Non-numeric bounds or a null string are caught, logged and
     * reported.
     */
    public final boolean matchesRange(int value, String rangeString) {
        try {
            if (rangeString.startsWith("[") && rangeString.endsWith("]")) {
                String trimmedRange = rangeString.substring(1, rangeString.length() - 1);
                String[] rangeParts = trimmedRange.trim().split(",");
                if (rangeParts.length != 2) {
                    logger.error("Cannot get range from " + trimmedRange, null);
                    return false;
                }
                int rangeStart = Integer.parseInt(rangeParts[0].trim());
                int rangeEnd = Integer.parseInt(rangeParts[1].trim());
                return value >= rangeStart && value <= rangeEnd;
            }
            return false;
        } catch (Exception e) {
            logger.error(null, e);
            CrashReporter.getInstance().reportException(e);
            return false;
        }
    }

    public final boolean matchesString(String expectedValue, String actualValue) {
        try {
            if (expectedValue.startsWith("/")) {
                Pattern pattern;
                if (expectedValue.endsWith("/")) {
                    pattern = Pattern.compile(expectedValue.substring(1, expectedValue.length() - 1));
                } else if (expectedValue.endsWith("")) {
                    // This pattern drops the leading slash and the last two characters, and it
                    // ignores case.
                    pattern = Pattern.compile(expectedValue.substring(1, expectedValue.length() - 2), Pattern.CASE_INSENSITIVE);
                } else {
                    logger.error("Invalid regex string", null);
                    return false;
                }
                return pattern.matcher(actualValue).matches();
            } else if (expectedValue.startsWith("!=")) {
                return !expectedValue.substring(2).equalsIgnoreCase(actualValue);
            } else {
                return expectedValue.equalsIgnoreCase(actualValue);
            }
        } catch (Exception e) {
            logger.error(null, e);
            CrashReporter.getInstance().reportException(e);
            return false;
        }
    }
}
