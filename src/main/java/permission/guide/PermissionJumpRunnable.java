/*
 * Runnable that shows guide dialog 4 for the stored activity, except for type 1, which opens the
 * accessibility settings with their guide through PermissionChecker.
 */
package permission.guide;

import android.app.Activity;

import com.welvelix.common.permissionguide.activity.CommonGuideDialogActivity;

public final class PermissionJumpRunnable implements Runnable {
    public final int type;
    public final Activity activity;

    public PermissionJumpRunnable(Activity context, int i) {
        type = i;
        activity = context;
    }

    @Override
    public void run() {
        Activity context = activity;
        switch (type) {
            case 0:
                CommonGuideDialogActivity.start(4, context);
                break;
            case 1:
                // This path depends on PermissionManager's config being set; otherwise the guide
                // step fails and is only logged.
                PermissionChecker.openAccessibilitySettings(context);
                break;
            default:
                CommonGuideDialogActivity.start(4, context);
                break;
        }
    }
}
