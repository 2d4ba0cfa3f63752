/*
 * Runnable that checks storage permission through the given checker. It sends a "PermissionGrant"
 * analytics event mapping the permission name to "true" or "false". On denial it also sends
 * "PermissionGrantFailDevice", mapping the same name to the manufacturer and API level joined by
 * an underscore, such as "<maker>_33".
 */
package app.utils;

import android.os.Build;

import analytics.Analytics;

import java.util.HashMap;

public final class PermissionGrantReporter implements Runnable {
    public final String permissionName;
    public final AppAppearance.PermissionChecker permissionChecker;

    public PermissionGrantReporter(AppAppearance.PermissionChecker permissionChecker, String permissionName) {
        this.permissionChecker = permissionChecker;
        this.permissionName = permissionName;
    }

    @Override
    public final void run() {
        boolean hasPermission = this.permissionChecker.hasStoragePermission();
        Analytics analytics = Analytics.getInstance();
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put(this.permissionName, String.valueOf(hasPermission));
        analytics.sendEvent("PermissionGrant", hashMap);
        if (!hasPermission) {
            Analytics failAnalytics = Analytics.getInstance();
            HashMap<String, Object> hashMap2 = new HashMap<>();
            hashMap2.put(this.permissionName, Build.MANUFACTURER + "_" + Build.VERSION.SDK_INT);
            failAnalytics.sendEvent("PermissionGrantFailDevice", hashMap2);
        }
    }
}
