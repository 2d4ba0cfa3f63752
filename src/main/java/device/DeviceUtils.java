/*
 * Reports whether the system flags the device as low on RAM, through the process-wide application
 * held by AppGlobals.
 */
package device;

import android.app.ActivityManager;
import android.content.Context;

import app.core.AppGlobals;

/**
 * Facts about the device the app runs on.
 */
public final class DeviceUtils {

    private DeviceUtils() {
    }

    /**
     * A device the system itself marks as low on memory.
     */
    public static boolean isLowEndDevice() {
        // AppGlobals.application must be set before the first call.
        ActivityManager activityManager = (ActivityManager) AppGlobals.application.getSystemService(Context.ACTIVITY_SERVICE);
        return activityManager != null && activityManager.isLowRamDevice();
    }
}
