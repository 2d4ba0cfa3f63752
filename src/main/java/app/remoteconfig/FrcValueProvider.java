/*
 * Lets a ConditionProcessor use RemoteConfigHelper's key checks and JSON array reads as its
 * RemoteConfigStore.
 */
package app.remoteconfig;

import org.json.JSONArray;
import org.json.JSONException;

public final class FrcValueProvider implements ConditionProcessor.RemoteConfigStore {

    public final RemoteConfigController controller;

    public FrcValueProvider(RemoteConfigInstance controller) {
        this.controller = controller;
    }

    @Override
    public final boolean hasKey(String key) {
        // Checks the key as given, without the test-key mapping that getJsonArray applies.
        return RemoteConfigHelper.hasKey(key);
    }

    @Override
    public final JSONArray getJsonArray(String key) {

        // Stays null when the helper is not ready or the mapped test key is absent. It also stays
        // null when the stored string is not a JSON array, in which case the parse error is
        // logged.
        JSONArray array = null;

        if (!RemoteConfigHelper.isReady()) {
            RemoteConfigHelper.logger.debug("Frc is not ready. Key:" + key);
        } else {

            String testKey = RemoteConfigHelper.resolveTestKey(key);

            if (RemoteConfigHelper.hasKey(testKey)) {

                String arrayString = RemoteConfigHelper.remoteConfig.getString(testKey);

                try {
                    array = new JSONArray(arrayString);
                } catch (JSONException e) {
                    RemoteConfigHelper.logger.error(null, e);
                }
            }
        }

        return array;
    }
}
