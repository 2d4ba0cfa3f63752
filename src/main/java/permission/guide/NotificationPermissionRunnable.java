/*
 * Runnable that opens the system notification-access settings for type 0, or shows guide dialog 66
 * for any other type, on the stored activity.
 */
package permission.guide;

import android.app.Activity;

import com.welvelix.common.permissionguide.activity.CommonGuideDialogActivity;

import analytics.Analytics;

public final class NotificationPermissionRunnable implements Runnable {
    public final int type;
    public final Activity activity;

    public NotificationPermissionRunnable(Activity context, int i) {
        type = i;
        activity = context;
    }

    @Override
    public void run() {
        Activity context = activity;
        switch (type) {
            case 0:
                // Any exception from opening the settings is caught here, logged and reported as
                // an analytics event, so run does not throw for type 0.
                try {
                    PermissionChecker.openNotificationAccessSettings(context);
                    return;
                } catch (Exception e) {
                    Analytics.getInstance().sendEvent("jump_to_notification_permission_failed", null);
                    PermissionChecker.log.error("Jump to bind notification permission activity failed", e);
                    return;
                }
            default:
                CommonGuideDialogActivity.start(66, context);
        }
    }
}
