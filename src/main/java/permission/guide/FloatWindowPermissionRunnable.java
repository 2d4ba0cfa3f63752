/*
 * Runnable that starts a float-window permission step for the stored activity, picked by the type
 * given at construction. Type 0 requests the permission through the auto-closing request activity,
 * and any other value opens guide dialog 65.
 */
package permission.guide;

import android.app.Activity;
import android.content.Intent;

import com.welvelix.common.permissionguide.activity.CommonGuideDialogActivity;
import com.welvelix.common.permissionguide.activity.PermissionRequestAutoCloseActivity;

public final class FloatWindowPermissionRunnable implements Runnable {
    public final int type;
    public final Activity activity;

    public FloatWindowPermissionRunnable(Activity context, int i) {
        type = i;
        activity = context;
    }

    @Override
    public void run() {
        Activity context = activity;
        switch (type) {
            case 0:
                Intent in = new Intent(context, PermissionRequestAutoCloseActivity.class);
                in.putExtra("aola:permission", "float_window");
                // Request code 0 is fixed, so the result reaches the activity's onActivityResult
                // with code 0.
                context.startActivityForResult(in, 0);
                break;
            default:
                CommonGuideDialogActivity.start(65, context);
                break;
        }
    }
}
