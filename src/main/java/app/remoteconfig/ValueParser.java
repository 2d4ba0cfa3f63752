/*
 * Turns raw config strings into final values, with parseValue at the core. A plain string passes
 * through unchanged. "|"-separated alternatives are chosen either by percentage ranges matched
 * against fixedRandomNumber, which gives the same pick on every call, or by weights drawn with a
 * fresh Random on each call. The typed getters first treat null or emptyValue as unset and return
 * the caller's default, then trim and parse. parseStringArray and parseWeightedValue apply the
 * same notation to JSON array elements, keeping fixed values and falling back to one weighted
 * pick.
 */
package app.remoteconfig;

import android.text.TextUtils;

import app.core.Logger2;

import java.util.ArrayList;
import java.util.Map;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;

public final class ValueParser {
    public static final Logger2 logger = new Logger2(Logger2.decode(""));
    /**
     * Maps literal text to its replacement. Only getStringOrDefault uses it, and a null or empty
     * map turns replacement off.
     */
    public Map<String, String> placeholders;
    /**
     * A raw string equal to this counts as unset in isDefault. The field is public and can be
     * changed.
     */
    public String emptyValue = "";
    /**
     * The fixed random number use for percentage value calculation.
     */
    public final int fixedRandomNumber;

    /**
     * fixedRandomNumber is compared against inclusive [min,max] ranges. A negative value makes
     * parseValue's range branch choose nothing.
     */
    public ValueParser(int fixedRandomNumber) {
        this.fixedRandomNumber = fixedRandomNumber;
    }

    /**
     * Choose one key by weight.
     *
     * @return ChosenKey
     */
    public static String pickWeighted(ArrayList<WeightedValue> keyWeights) {
        // Precondition: the total weight must be positive, since Random.nextInt rejects a zero or
        // negative bound with IllegalArgumentException. The draw is walked against running sums.
        // For example, weights a=30 and b=70 give a total of 100, and a draw of 45 fails 45<30 but
        // passes 45<100, so b is returned.
        int totalWeight = 0;
        for (WeightedValue keyWeight : keyWeights) {
            totalWeight += keyWeight.weight;
        }

        logger.debug("Total weight: " + totalWeight);

        int randomNumber = (new Random()).nextInt(totalWeight);
        logger.debug("randomNumber: " + randomNumber);

        int currentTotalWeight = 0;
        for (WeightedValue keyWeight : keyWeights) {
            currentTotalWeight = currentTotalWeight + keyWeight.weight;
            if (randomNumber < currentTotalWeight) {
                logger.debug("DataWithWeightChosen: " + keyWeight.value);
                return keyWeight.value;
            }
        }

        return null;
    }

    /**
     * @param timeStr a number followed by a one-char time unit
     * @return The timeStr in Milliseconds, or -1 if it cannot be parsed
     */
    public static long parseTime(String timeStr) {
        // Null, or a string shorter than two characters, gives -1. All characters but the last
        // must form a long, so in "15x" the number is 15, while "1.5x" fails parseLong and gives
        // -1.
        if (null == timeStr) {
            logger.error("TimeStr is null", null);
            return -1;
        }

        if (timeStr.length() < 2) {
            logger.error("Wrong format. TimeStr: " + timeStr, null);
            return -1;
        }

        long timeNum;
        try {
            timeNum = Long.parseLong(timeStr.substring(0, timeStr.length() - 1));
        } catch (NumberFormatException e) {
            return -1;
        }
        if (timeStr.endsWith("")) {
            return timeNum;
        } else if (timeStr.endsWith("")) {
            return 1000 * timeNum;
        } else if (timeStr.endsWith("")) {
            return 60 * 1000 * timeNum;
        } else if (timeStr.endsWith("")) {
            return 60 * 60 * 1000 * timeNum;
        } else if (timeStr.endsWith("")) {
            return 24 * 60 * 60 * 1000 * timeNum;
        }else {
            logger.error("Unexpected timeStr:" + timeStr, null);
            return -1;
        }
    }

    /**
     * After trimming and parseValue, "YES" and "true" in any case give true, and "false" gives
     * false. Anything else, including a null from parseValue when no alternative is picked, is
     * logged and returns defaultValue.
     */
    public final boolean getBoolean(String raw, boolean defaultValue) {
        if (isDefault(raw)) {
            return defaultValue;
        }

        String parsedStr = parseValue(raw.trim());
        if ("YES".equalsIgnoreCase(parsedStr) || "true".equalsIgnoreCase(parsedStr)) {
            return true;
        } else if ("".equalsIgnoreCase(parsedStr) || "false".equalsIgnoreCase(parsedStr)) {
            return false;
        } else {
            logger.error("Boolean string " + parsedStr + ", return default value", null);
            return defaultValue;
        }
    }

    /**
     * Value for key in ms.
     */
    public final long getTime(long defaultValue, String raw) {
        // Any negative result from parseTime, including its -1 for a malformed string, is treated
        // as failure and returns defaultValue.
        if (isDefault(raw)) {
            return defaultValue;
        }
        String parsedStr = parseValue(raw.trim());
        long result = parseTime(parsedStr);
        if (result < 0) {
            logger.error("Time string is in wrong format: " + parsedStr + ", return default value", null);
            return defaultValue;
        }
        return result;
    }

    /**
     * Value for key in string.
     */
    public final String getStringOrDefault(String raw, String defaultValue) {
        // Placeholders are replaced only when the map is non-empty and the raw text contains "${".
        // The map keys are then substituted literally, so they must include the ${...} markers
        // themselves. Example: with {"${n}": "5"}, "a${n}" becomes "a5".
        if (isDefault(raw)) {
            return defaultValue;
        } else {
            String replacedStr = null;
            if (this.placeholders != null && this.placeholders.size() > 0) {
                if (raw.contains("${")) {
                    replacedStr = placeholders == null ? raw : placeHoldersReplacer(raw);
                    logger.debug("Replace place holder. RawString: " + raw + ", ReplaceString:" + replacedStr);
                }
            }

            // A replaced string is passed on untrimmed, while an unreplaced one is trimmed first.
            return parseValue(replacedStr == null ? raw.trim() : replacedStr);
        }
    }

    /**
     * Each element goes through parseWeightedValue. Fixed elements, with weight -1, are all kept
     * in order. Weighted elements matter only when no fixed element exists, and then one of them
     * is picked. Example: ["x", "y{2}", "z{3}"] gives ["x"], while ["y{2}", "z{3}"] gives ["y"]
     * two times in five. Null comes back for a null array, when no element survives, or on a
     * JSONException.
     */
    public final String[] parseStringArray(JSONArray jsonArray) {
        if (null == jsonArray) {
            return null;
        }
        ArrayList<String> allKeys = null;
        ArrayList<WeightedValue> weightedKeys = null;
        try {
            for (int i = 0; i < jsonArray.length(); ++i) {
                String key = jsonArray.getString(i);
                WeightedValue weightedKey = parseWeightedValue(key);
                if (weightedKey != null) {
                    String value = weightedKey.value;
                    int weight = weightedKey.weight;
                    if (weight == -1) { //weight -1 indicates empty weight
                        // A "|" element whose alternatives yield no choice has a null value and is
                        // dropped here.
                        if (value != null) {
                            if (allKeys == null) {
                                allKeys = new ArrayList<>();
                            }
                            allKeys.add(value);
                        }
                    } else {
                        if (weightedKeys == null) {
                            weightedKeys = new ArrayList<>();
                        }
                        weightedKeys.add(weightedKey);
                    }
                }
            }

            String[] configedKeys;
            if (allKeys != null) {
                configedKeys = allKeys.toArray(new String[]{});
            } else if (weightedKeys != null) {
                configedKeys = new String[]{pickWeighted(weightedKeys)};
            } else {
                return null;
            }

            return configedKeys;
        } catch (JSONException e) {
            logger.error(null, e);
            return null;
        }
    }

    /**
     * Null or a string equal to emptyValue counts as unset. Each typed getter checks this before
     * parsing.
     */
    public final boolean isDefault(String rawStr) {
        return rawStr == null || TextUtils.equals(rawStr, emptyValue);
    }

    /**
     * Parses a value that may hold alternatives separated by "|". Alternatives with a percentage range, e.g.
     * a[0,50]|b[51,99], are matched against the fixed random number; otherwise one is chosen by weight,
     * e.g. a{30}|b{70}. The raw value "$$EMPTY$$" stands for an empty string.
     */
    public final String parseValue(String valueStr) {
        String[] keysConfig;
        String result = null;

        // Without "|" the value is returned as is, apart from the $$EMPTY$$ check below.
        if (!valueStr.contains("|")) {
            result = valueStr;
        } else if (valueStr.contains("[")) {
            if (valueStr.contains("|")) {
                keysConfig = valueStr.split("\\|");
                ArrayList<RangedValue> percentages = new ArrayList<>();
                for (String key : keysConfig) {
                    key = key.trim();
                    RangedValue rangedKey;
                    if (key.contains("[")) {
                        try {
                            // A missing or misplaced "]" or a non-numeric bound throws, and that
                            // alternative is logged and skipped.
                            String rangeStr = key.substring(key.indexOf("[") + 1, key.indexOf("]"));
                            String[] range = rangeStr.trim().split(",");
                            if (range.length != 2) {
                                logger.error("Cannot get range from " + rangeStr, null);
                                continue;
                            }
                            int start = Integer.parseInt(range[0].trim());
                            int end = Integer.parseInt(range[1].trim());
                            key = key.substring(0, key.indexOf("["));
                            rangedKey = new RangedValue(key, start, end);
                        } catch (Exception e) {
                            logger.error(null, e);
                            continue;
                        }
                    } else {
                        // An alternative without a range gets 0..0 and is picked only when
                        // fixedRandomNumber is 0.
                        rangedKey = new RangedValue(key, 0, 0);
                    }

                    percentages.add(rangedKey);
                }

                if (fixedRandomNumber >= 0) {
                    logger.debug("mFixedRandomNumber: " + fixedRandomNumber);
                    // The first range that contains the number wins, so overlaps go to the earlier
                    // alternative. With a[0,50]|b[51,99], 60 picks b, while 100 matches neither
                    // and the result stays null.
                    for (RangedValue dataWithPercentage : percentages) {
                        if (fixedRandomNumber >= dataWithPercentage.min && fixedRandomNumber <= dataWithPercentage.max) {
                            result = dataWithPercentage.value;
                            logger.debug("Choose " + result);
                            break;
                        }
                    }
                } else {
                    logger.error("mFixedRandomNumber not initialized", null);
                }
            }
        } else if (valueStr.contains("|")) {
            keysConfig = valueStr.split("\\|");
            ArrayList<WeightedValue> keyWeights = new ArrayList<>();
            for (String key : keysConfig) {
                // Alternatives without braces weigh 1, so "a|b" is an even draw. A malformed
                // weight drops that alternative.
                int weight = 1;
                key = key.trim();
                if (key.contains("{")) {
                    try {
                        weight = Integer.parseInt(key.substring(key.indexOf("{") + 1, key.indexOf("}")));
                        key = key.substring(0, key.indexOf("{"));
                    } catch (Exception e) {
                        logger.error(null, e);
                        continue;
                    }
                }

                WeightedValue weightedKey = new WeightedValue(key, weight);
                keyWeights.add(weightedKey);
            }

            result = pickWeighted(keyWeights);
        }
        // Only a whole value of $$EMPTY$$ maps to an empty string. The marker inside a "|" list is
        // returned literally if picked.
        if("$$EMPTY$$".equals(valueStr)){
            return "";
        }

        return result;
    }

    /**
     * Returns weight -1 for a value that is fixed for this user, and a real weight for one written
     * as value{n}. Null means the element should be dropped: it is blank, has a bad range, or has
     * a range the user's number misses.
     */
    public final WeightedValue parseWeightedValue(String valueStr) {
        valueStr = valueStr.trim();
        if (TextUtils.isEmpty(valueStr)) {
            return null;
        }
        if (valueStr.contains("|")) {
            // A nested "|" list is resolved right away by parseValue, and its pick counts as
            // fixed.
            return new WeightedValue(parseValue(valueStr), -1);
        } else if (valueStr.contains("[")) {
            int start, end;
            String rangeStr;
            try {
                rangeStr = valueStr.substring(valueStr.indexOf("[") + 1, valueStr.indexOf("]"));
                String[] range = rangeStr.trim().split(",");
                if (range.length != 2) {
                    logger.error("Cannot get range from " + rangeStr, null);
                    return null;
                }
                start = Integer.parseInt(range[0].trim());
                end = Integer.parseInt(range[1].trim());
            } catch (Exception e) {
                logger.error(null, e);
                return null;
            }
            try {
                // Bounds are inclusive: "x[10,20]" with fixedRandomNumber 20 gives fixed "x",
                // while 21 gives null.
                if (start <= fixedRandomNumber && end >= fixedRandomNumber) {
                    valueStr = valueStr.substring(0, valueStr.indexOf("["));
                    return new WeightedValue(valueStr, -1);
                }
                logger.debug("User random number doesn't hit. FixedRandomNumber: " + fixedRandomNumber + ", Range: " + rangeStr);
                return null;
            } catch (Exception e) {
                logger.error(null, e);
                return null;
            }
        } else if (valueStr.contains("{")) {
            int weight;
            try {
                weight = Integer.parseInt(valueStr.substring(valueStr.indexOf("{") + 1, valueStr.indexOf("}")));
                valueStr = valueStr.substring(0, valueStr.indexOf("{"));
                return new WeightedValue(valueStr, weight);
            } catch (Exception e) {
                logger.error(null, e);
                // If the weight cannot be parsed, valueStr has not been cut yet, so the whole
                // trimmed string, braces included, becomes a fixed value.
                return new WeightedValue(valueStr, -1);
            }
        } else {
            return new WeightedValue(valueStr, -1);
        }
    }

    /**
     * Each map key found in the text is replaced at every occurrence, one key after another in the
     * map's iteration order. Text inserted by one replacement can therefore be matched by a later
     * key. Null replacements are skipped.
     */
    private String placeHoldersReplacer(String oldValue) {
        if (this.placeholders == null) {
            return oldValue;
        } else {
            String newValue = oldValue;

            for (final String replacePlaceHolder : this.placeholders.keySet()) {
                if (newValue.contains(replacePlaceHolder)) {
                    String placeHolder = placeholders.get(replacePlaceHolder);
                    if (placeHolder != null) {
                        newValue = newValue.replace(replacePlaceHolder, placeHolder);
                    }
                }
            }

            return newValue;
        }
    }

    /**
     * A value paired with its weight; weight -1 marks a fixed value in parseStringArray.
     */
    public static final class WeightedValue {

        public final String value;
        public final int weight;

        public WeightedValue(String value, int weight) {
            this.value = value;
            this.weight = weight;
        }
    }

    /**
     * A value paired with an inclusive range that parseValue checks against fixedRandomNumber.
     */
    public static final class RangedValue {

        public final String value;
        public final int min;
        public final int max;

        public RangedValue(String value, int min, int max) {
            this.value = value;
            this.min = min;
            this.max = max;
        }
    }
}
