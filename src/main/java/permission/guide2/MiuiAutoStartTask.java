/*
 * Opens a system screen for an activity and follows it with guidance, the screen being chosen by
 * the mode given at construction. Mode 0 starts the auto-start action and, 200 ms later on the
 * main looper, runs a MultiPermissionRunnable with argument 2. Any other mode opens this app's
 * notification settings and launches an animated guide dialog naming the floating-notification
 * setting.
 */
package permission.guide2;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;

import com.welvelix.common.permissionguide.activity.CommonAnimGuideEnableDialogActivity;

import permission.guide.MultiPermissionRunnable;

// mode 0: MIUI auto start settings, otherwise: app notification settings
public final class MiuiAutoStartTask implements Runnable {
   public final int mode;
   public final MiuiPermissionUtil helper;
   public final Activity activity;

   public MiuiAutoStartTask(MiuiPermissionUtil helper, FragmentActivity activity, int mode) {
      this.mode = mode;
      this.helper = helper;
      this.activity = activity;
   }

   @Override
   public final void run() {
      int mode = this.mode;
      Activity activity = this.activity;
      switch(mode) {
      case 0:
         try {
            // If no activity handles the action, startActivity throws before the delayed runnable
            // is posted, so in that case only the log entry happens.
            activity.startActivity(new Intent("miui.intent.action.OP_AUTO_START"));
            (new Handler(Looper.getMainLooper())).postDelayed(new MultiPermissionRunnable(activity, 2), 200L);
         } catch (ActivityNotFoundException e) {
            MiuiPermissionUtil.logger.error(null, e);
         }
         break;
      default:
         Intent intent = new Intent();
         intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
         intent.putExtra("android.provider.extra.APP_PACKAGE", activity.getPackageName());
         // Unlike mode 0, this launch has no try block, so an exception from startActivity leaves
         // run and the guide dialog is not launched.
         activity.startActivity(intent);
         CommonAnimGuideEnableDialogActivity.launch(activity, false, activity.getString(R.string.dialog_msg_find_and_enable, activity.getString(R.string.floating_notification)), activity.getString(R.string.floating_notification));
      }

   }
}
