/*
 * Reads and writes one boolean in the private "toolbar" preferences. isEnabled combines it with
 * the system's notification permission, so either one being off makes the result false.
 */
package notification;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.core.app.NotificationManagerCompat;

/**
 * Whether the notification toolbar is on: the user's switch in the "toolbar" preferences (on by
 * default), and the app allowed to post notifications.
 */
public final class NotificationSettings {

    private NotificationSettings() {
    }

    public static boolean isEnabled(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("toolbar", Context.MODE_PRIVATE);
        // A missing key counts as on, so a fresh install reads true until setEnabled(false) is
        // called.
        boolean switchedOn = preferences == null || preferences.getBoolean("notification_toolbar_enabled", true);
        return switchedOn && NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    public static void setEnabled(Context context, boolean enabled) {
        SharedPreferences preferences = context.getSharedPreferences("toolbar", Context.MODE_PRIVATE);
        if (preferences != null) {
            // apply updates memory at once and writes to disk in the background, so an isEnabled
            // call right after this sees the new value.
            preferences.edit().putBoolean("notification_toolbar_enabled", enabled).apply();
        }
    }
}
