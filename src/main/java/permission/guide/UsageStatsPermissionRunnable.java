/*
 * Runnable that, for type 0, asks the auto-closing request activity for usage-stats access with
 * request code 0. For any other type it opens guide dialog 128 on the stored activity.
 */
package permission.guide;

import android.app.Activity;
import android.content.Intent;

import com.welvelix.common.permissionguide.activity.CommonGuideDialogActivity;
import com.welvelix.common.permissionguide.activity.PermissionRequestAutoCloseActivity;

public final class UsageStatsPermissionRunnable implements Runnable {
    public final int type;
    public final Activity activity;

    public UsageStatsPermissionRunnable(Activity context, int i) {
        type = i;
        activity = context;
    }

    @Override
    public void run() {
        Activity context = activity;
        switch (type) {
            case 0:
                Intent intent = new Intent(context, PermissionRequestAutoCloseActivity.class);
                // The extra key and value select which permission the request activity handles;
                // PermissionUtil.jumpToPermission sends the same pair for type 8.
                intent.putExtra("aola:permission", "usage_stats");
                context.startActivityForResult(intent, 0);
                break;
            default:
                CommonGuideDialogActivity.start(128, context);
                break;
        }
    }
}
