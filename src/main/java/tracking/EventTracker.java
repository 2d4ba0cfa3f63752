/*
 * Stores one unlock time per resource in a private SharedPreferences file; the static methods do
 * the work without needing getInstance.
 */
package tracking;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Remembers the pro resources a user unlocked by watching a rewarded ad: for each kind
 * ("posters", "stickers", "fonts", ...) and guid, the time it was unlocked.
 */
public final class EventTracker {
    private static final String PREFS_NAME = "reward_unlocked_resources";

    public static volatile EventTracker instance;

    private EventTracker() {
    }

    public static EventTracker getInstance() {
        if (instance == null) {
            synchronized (EventTracker.class) {
                if (instance == null) {
                    instance = new EventTracker();
                }
            }
        }
        return instance;
    }

    private static String key(String type, String guid) {
        // Example: kind posters and guid 12 give the key posters_12.
        return type + "_" + guid;
    }

    /**
     * Records that the resource was unlocked at time (milliseconds).
     */
    public static void saveDownloadTime(Context context, String type, String guid, long time) {
        SharedPreferences preferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        if (preferences != null) {
            // apply updates the in-memory values at once and writes to disk in the background, so
            // isUnlocked sees the time immediately.
            preferences.edit().putLong(key(type, guid), time).apply();
        }
    }

    public static boolean isUnlocked(Context context, String type, String guid) {
        SharedPreferences preferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        // A missing key reads as 0, so only a saved time above 0 counts; saving 0 or less leaves
        // the resource locked.
        return preferences != null && preferences.getLong(key(type, guid), 0L) > 0L;
    }
}
