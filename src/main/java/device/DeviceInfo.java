/*
 * Turns the install time stored in the app's "main" preferences into a count of whole days
 * elapsed.
 */
package device;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * How long the app has been installed on this device.
 */
public final class DeviceInfo {
    private static final long DAY_MILLIS = 24L * 60L * 60L * 1000L;

    private DeviceInfo() {
    }

    /**
     * Whole days since the install time kept in the "main" preferences (0 on the first day, or
     * when none is kept).
     */
    public static int getInstallDaysCount(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("main", Context.MODE_PRIVATE);
        // A missing key reads as 0, and the check below treats 0 as no install time kept.
        long installTime = preferences == null ? 0L : preferences.getLong("install_time", 0L);
        if (installTime <= 0L) {
            return 0;
        }
        long elapsed = System.currentTimeMillis() - installTime;
        // Integer division floors: 36 hours elapsed gives 1 and 23 hours gives 0; a clock set
        // before the install time gives a negative span and so 0.
        return elapsed <= 0L ? 0 : (int) (elapsed / DAY_MILLIS);
    }
}
