/*
 * Process-wide holder for the permission configuration and for the device-specific PermissionUtil.
 * getInstance lazily creates one shared manager. getPermissionUtil detects the device family once
 * and caches the chosen helper in a static field. getConfig returns the AppEntry, which must have
 * been stored beforehand.
 */
package permission.guide;

import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import app.util2.FileProviderUtils;
import permission.guide2.BatteryOptimizeGuide;
import permission.guide2.ColorOsPermissionUtil;
import permission.guide2.GenericPermissionUtil;
import permission.guide2.HuaweiPermissionHelper;
import permission.guide2.IqooPermissionGuide;
import permission.guide2.MiuiPermissionUtil;
import permission.guide2.SamsungPermissionUtil;
import rom.version.EmuiVersion;

public final class PermissionManager {
    public static PermissionUtil util;
    public static PermissionManager instance;
    public AppEntry config;

    public static PermissionManager getInstance() {
        // The outer null test skips the lock once the instance exists. The second test inside the
        // lock stops two threads that both saw null from each creating a manager.
        if (instance == null) {
            synchronized (PermissionManager.class) {
                if (instance == null) {
                    instance = new PermissionManager();
                }
            }
        }
        return instance;
    }

    public static PermissionUtil getPermissionUtil() {
        if (util != null) return util;
        // The checks run in a fixed order and the first match wins, so a device that meets several
        // conditions gets the helper of the earliest one. Devices that match none get the generic
        // helper, and whichever helper is chosen is reused on later calls.
        if (Build.BRAND.toLowerCase().contains("samsung")) {
            util = new SamsungPermissionUtil();
        }
        else if (FileProviderUtils.getSystemProperty("ro.build.display.id").toLowerCase().contains("oneplus")) {
            util = new BatteryOptimizeGuide();
        } else if (!TextUtils.isEmpty(FileProviderUtils.getSystemProperty("ro.miui.ui.version.name"))) {
            util = new MiuiPermissionUtil();
        } else if (!TextUtils.isEmpty(FileProviderUtils.getSystemProperty("ro.build.version.opporom"))) {
            util = new ColorOsPermissionUtil();
        } else if (Build.MODEL.contains("vivo") || Build.MANUFACTURER.equalsIgnoreCase("vivo")) {
            util = new IqooPermissionGuide();
        }
        else if (EmuiVersion.isEmui()) {
            util = new HuaweiPermissionHelper();
        } else {
            util = new GenericPermissionUtil();
        }
        return util;
    }

    @NonNull
    public final AppEntry getConfig() {
        if (config == null) {
            throw new IllegalStateException("Call init first!");
        }
        return config;
    }
}
