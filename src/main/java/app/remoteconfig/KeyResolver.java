/*
 * Finds which concrete config key exists for a key object. It asks a KeyExistence checker about
 * candidate names built from the key's parts, an optional prefix and optional suffixes. The
 * instance only holds the controller's options as its checker. The static resolveKey does all the
 * work and is also called with other checkers, such as a JSONObject's has.
 */
package app.remoteconfig;

import android.text.TextUtils;

import com.google.android.play.core.assetpacks.j0_2;

import java.util.ArrayList;

public final class KeyResolver {
    public final KeyExistence checker;

    public KeyResolver(RemoteConfigController.ControllerOptions options) {
        checker = options;
    }

    /**
     * The non-empty key parts are joined with "_", combined with the prefix and each suffix, and the first
     * combination that exists is returned. Combinations with more key parts are tried first.
     *
     * @param isTyped  when suffixes are given and none of them matches, stop instead of trying the key without suffix
     * @param testMode a key that only exists with a "test_" prefix also counts
     */
    public static String resolveKey(j0_2 configKey, KeyExistence checker, boolean isTyped, boolean testMode) {
        if (checker == null) {
            return null;
        }
        // When the key object already holds a non-empty direct key, that key is returned without
        // asking the checker.
        String directKey = (String) configKey.d;
        if (!TextUtils.isEmpty(directKey)) {
            return directKey;
        }
        String[] keyParts = (String[]) configKey.f;
        if (null != keyParts && keyParts.length > 0) {
            int length = keyParts.length;
            if (length == 1) {
                if (TextUtils.isEmpty(keyParts[0])) {
                    keyParts = null;
                }
            } else {
                ArrayList<String> tmpList = new ArrayList<>();
                for (String part : keyParts) {
                    if (!TextUtils.isEmpty(part)) {
                        tmpList.add(part);
                    }
                }
                // toArray reuses the original array when it is large enough and nulls the slot
                // after the copied parts, so ["a", "", "b"] becomes ["a", "b", null] with length
                // 3. The empty-check in the merge loop skips the null, and "a_b" is simply tried
                // twice.
                keyParts = tmpList.toArray(keyParts);
            }
        } else {
            keyParts = null;
        }
        if (keyParts == null || keyParts.length <= 0) {
            return null;
        }
        String prefix = (String) configKey.e;
        String[] suffix = (String[]) configKey.g;
        int max = keyParts.length;
        // Example: parts ["a", "b"], prefix "p" and suffixes [s1, s2] try p_a_b_s1, p_a_b_s2 and
        // p_a_b, then p_a_s1, p_a_s2 and p_a. When maxIndex reaches 0 the merged key is empty and
        // null is returned.
        for (int maxIndex = max; maxIndex >= 0; --maxIndex) {
            int mergedKeyLength = maxIndex;
            String mergedKey = "";
            for (int i = 0; i < mergedKeyLength; ++i) {
                if (!TextUtils.isEmpty(keyParts[i])) {
                    if (!TextUtils.isEmpty(mergedKey)) {
                        mergedKey = mergedKey + "_";
                    }
                    mergedKey += keyParts[i];
                }
            }
            if (TextUtils.isEmpty(mergedKey)) {
                return null;
            }
            if (!TextUtils.isEmpty(prefix)) {
                mergedKey = prefix + "_" + mergedKey;
            }
            if (suffix != null && suffix.length > 0) {
                for (String aSuffix : suffix) {
                    String testKey = mergedKey + "_" + aSuffix;
                    if (checker.isAvailable(testKey)) {
                        return testKey;
                    }
                    if (testMode) {
                        String prefixedTestKey = "test_" + testKey;
                        if (checker.isAvailable(prefixedTestKey)) {
                            // In test mode, a match found only under the "test_" prefix still
                            // returns the name without that prefix.
                            return testKey;
                        }
                    }
                }

                // This return happens on the first, longest combination, so with isTyped set no
                // shorter combination and no unsuffixed name is ever tried.
                if (isTyped) {
                    return null;
                }
            }
            if (checker.isAvailable(mergedKey)) {
                return mergedKey;
            }
            if (testMode) {
                String testKey = "test_" + mergedKey;
                if (checker.isAvailable(testKey)) {
                    return mergedKey;
                }
            }
        }
        return null;
    }

    /**
     * Answers whether a candidate name exists in the source being searched.
     */
    public interface KeyExistence {
        boolean isAvailable(String key);
    }
}
