/*
 * Holds the standard-settings checks that the vendor helpers fall back on. checkStandard maps a
 * type id to one system check and is shared, static and package-private, with every helper in this
 * package. This class overrides no jump method, so opening a page is left wholly to the
 * PermissionUtil parent.
 */
package permission.guide2;

import android.content.Context;
import android.provider.Settings;

import java.util.HashSet;

import permission.guide.PermissionChecker;
import permission.guide.PermissionUtil;

/**
 * Helper for devices without a vendor permission manager: float window, notification access,
 * usage access, accessibility and, from Android R, all-files access, all through the standard
 * settings pages.
 */
public final class GenericPermissionUtil extends PermissionUtil {

    @Override
    public final HashSet getSupportedTypes() {
        // Unlike the vendor helpers, type 4 is not offered here.
        HashSet types = new HashSet();
        types.add(1);
        types.add(5);
        types.add(8);
        types.add(9);
        if (PermissionChecker.isAndroidROrLater()) {
            types.add(15);
        }
        return types;
    }

    /** 1 granted, 0 not granted. */
    @Override
    public final int checkPermission(int type, Context context) {
        return checkStandard(type, context);
    }

    /**
     * State of a permission on a standard settings page: 1 granted, 0 not granted; 1 for types
     * with no state to read.
     */
    static int checkStandard(int type, Context context) {
        if (type == 1) {
            return Settings.canDrawOverlays(context) ? 1 : 0;
        } else if (type == 5) {
            return PermissionChecker.isNotificationListenerEnabled(context);
        } else if (type == 8) {
            return PermissionChecker.hasUsageStatsAccess(context);
        } else if (type == 9) {
            return PermissionChecker.isAccessibilityServiceEnabled(context);
        } else if (type == 15) {
            return PermissionChecker.hasAllFilesAccess();
        }
        // Types with no branch, such as 4 or 12, land here and read as given, so a caller must
        // answer those itself first, as the vendor helpers' checkPermission methods do.
        return 1;
    }
}
