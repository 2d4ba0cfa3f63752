/*
 * Base class for device-specific permission helpers. Subclasses report which permission types they
 * support and check a type's state. This class supplies a request code and a default
 * jumpToPermission that routes a PermissionItem's typeId to the matching request activity or
 * settings screen.
 */
package permission.guide;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import app.core.Logger2;

import permission.item.PermissionItem;

import com.welvelix.common.permissionguide.activity.PermissionRequestAutoCloseActivity;

import analytics.Analytics;

import java.util.HashSet;

public abstract class PermissionUtil {
    public static final Logger2 log = new Logger2("PermissionUtil");

    public abstract int checkPermission(int permissionType, Context context);

    public abstract HashSet getSupportedTypes();

    public int getRequestCode() {
        // Returns 2038 on Android 8.0 and later, and 2010 on earlier versions.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? 2038 : 2010;
    }

    /**
     * Unknown type ids are logged and nothing is launched. The request-activity branches pass
     * request code 0 rather than getRequestCode.
     */
    public void jumpToPermission(Activity context, PermissionItem permissionEntry) {
        int type = permissionEntry.typeId;
        // float window
        if (type == 1) {
            Intent in = new Intent(context, PermissionRequestAutoCloseActivity.class);
            in.putExtra("aola:permission", "float_window");
            context.startActivityForResult(in, 0);
        }
        // notification listener
        else if (type == 5) {
            try {
                PermissionChecker.openNotificationAccessSettings(context);
            } catch (Exception e) {
                Analytics.getInstance().sendEvent("jump_to_notification_permission_failed", null);
                log.error("Jump to bind notification permission activity failed", e);
            }
        // usage stats
        } else if (type == 8) {
            Intent intent = new Intent(context, PermissionRequestAutoCloseActivity.class);
            intent.putExtra("aola:permission", "usage_stats");
            context.startActivityForResult(intent, 0);
        // accessibility
        } else if (type == 9) {
            PermissionChecker.openAccessibilitySettings(context);
        // manage all files
        } else if (type == 15) {
            // Delegates to MultiPermissionRunnable type 0, which sends the all-files request the
            // same way the float-window and usage-stats branches send theirs.
            new MultiPermissionRunnable(context, 0).run();
        } else {
            String message = "Unexpected permission type, typeId: " + type;
            log.error(message, null);
        }
    }
}
