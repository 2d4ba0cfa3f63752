/*
 * Runnable that launches one of several permission or guide screens for an activity, chosen by the
 * type fixed at construction. Type 0 requests all-files access through the auto-closing request
 * activity. Types 1 and 2 open the animated enable guide with different messages. Type 3 picks a
 * guide dialog depending on whether one package is installed, and any other type opens guide
 * dialog 64.
 */
package permission.guide;

import android.app.Activity;
import android.content.Intent;

import app.core.AppGlobals;
import app.util2.FileProviderUtils;

import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;

import com.welvelix.common.permissionguide.activity.CommonAnimGuideEnableDialogActivity;
import com.welvelix.common.permissionguide.activity.CommonGuideDialogActivity;
import com.welvelix.common.permissionguide.activity.PermissionRequestAutoCloseActivity;

public final class MultiPermissionRunnable implements Runnable {
    public final int type;
    public final Activity activity;

    public MultiPermissionRunnable(Activity context, int i) {
        type = i;
        activity = context;
    }

    @Override
    public void run() {
        Activity context = activity;
        switch (type) {
            case 0:
                Intent intent = new Intent(context, PermissionRequestAutoCloseActivity.class);
                intent.putExtra("aola:permission", "manage_all_file");
                context.startActivityForResult(intent, 0);
                break;
            case 1:
                CommonAnimGuideEnableDialogActivity.launch(context, false,
                        context.getString(R.string.dialog_msg_single_option_enable),
                        context.getString(R.string.text_show_top_of_other_apps));
                break;
            case 2:
                // The app name string is used twice: it is formatted into the find-and-enable
                // message and passed as the item label to look for.
                CommonAnimGuideEnableDialogActivity.launch(context, false,
                        context.getString(R.string.dialog_msg_find_and_enable, context.getString(com.wang.avi.R.string.app_name)),
                        context.getString(com.wang.avi.R.string.app_name));
                break;
            case 3:
                String samsung = "com.samsung.android.lool";
                // The install check uses the global application context rather than the activity.
                // Guide type 80 is chosen when the package is installed, and 81 otherwise.
                int guideType = FileProviderUtils.isAppInstalled(AppGlobals.application, samsung) ? 80 : 81;
                CommonGuideDialogActivity.start(guideType, context);
                break;
            default:
                CommonGuideDialogActivity.start(64, context);
                break;
        }
    }
}
