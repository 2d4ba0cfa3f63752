/*
 * Holds the one controller instance, created lazily with double-checked locking on the volatile
 * field, and turns configured event lists into analytics filters.
 */
package app.remoteconfig;

import java.util.HashSet;

import analytics.Analytics;

public final class RemoteConfigInstance extends RemoteConfigController {

    public static volatile RemoteConfigInstance instance;

    /**
     * The whitelist wins: the blacklist is read only when the whitelist array is null, which
     * includes the not-ready and unparseable cases. If both are null, the filters already on
     * Analytics stay as they were. Otherwise the chosen set is replaced with a new one.
     */
    public static void loadEventFilters(RemoteConfigInstance remoteConfig) {

        ConfigArray whitelist = getInstance().getConfigArray(
                getInstance().toKey("com_EventWhitelist"));

        if (whitelist != null) {

            HashSet<String> set = new HashSet<>();

            for (int i = 0, size = whitelist.length(); i < size; i++) {
                String value = whitelist.getString(i);
                set.add(value);
            }

            Analytics.getInstance().eventWhitelist = set;

        } else {

            ConfigArray blacklist = getInstance().getConfigArray(
                    getInstance().toKey("com_EventBlacklist"));

            if (blacklist != null) {

                HashSet<String> set = new HashSet<>();

                for (int i = 0, size = blacklist.length(); i < size; i++) {
                    String value = blacklist.getString(i);
                    set.add(value);
                }

                Analytics.getInstance().eventBlacklist = set;
            }
        }
    }

    public static RemoteConfigInstance getInstance() {

        if (instance == null) {
            synchronized (RemoteConfigInstance.class) {
                if (instance == null) {
                    instance = new RemoteConfigInstance();
                }
            }
        }

        return instance;
    }
}
