/*
 * Carries out the settings jumps and guide dialogs that HuaweiPermissionHelper runs directly or
 * posts, one per mode. Mode 0 opens the overlay permission page for this package and posts a
 * MultiPermissionRunnable after 500 ms. Mode 1 opens the notification-listener settings, trying a
 * fallback component, and shows an animated guide only if a screen opened. Other modes pick a
 * guide dialog id from the helper's parsed version; openBootAppManager posts mode 2.
 */
package permission.guide2;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;

import com.welvelix.common.permissionguide.activity.CommonAnimGuideEnableDialogActivity;
import com.welvelix.common.permissionguide.activity.CommonGuideDialogActivity;

import permission.guide.MultiPermissionRunnable;

// mode 0: overlay permission, 1: notification listener access, otherwise: boot app guide
public final class OverlayOrNotificationTask implements Runnable {
   public final int mode;
   public final HuaweiPermissionHelper helper;
   public final Activity activity;

   public OverlayOrNotificationTask(HuaweiPermissionHelper helper, Activity activity, int mode) {
      this.mode = mode;
      this.helper = helper;
      this.activity = activity;
   }

   @Override
   public final void run() {
      int mode = this.mode;
      Activity activity = this.activity;
      HuaweiPermissionHelper helper = this.helper;
      switch(mode) {
      case 0:
         Intent overlayIntent = new Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION", Uri.parse("package:" + activity.getPackageName()));
         activity.startActivity(overlayIntent);
         (new Handler(Looper.getMainLooper())).postDelayed(new MultiPermissionRunnable(activity, 1), 500L);
         break;
      case 1:
         // Set to 1 when either the standard action or the fallback component started, and to 0
         // when both failed; only 0 skips the guide dialog.
         int opened;

         try {
            activity.startActivity(new Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS"));
            opened = 1;
         } catch (ActivityNotFoundException notFound) {
            try {
               Intent intent = new Intent();
               // This explicit settings component with a fragment extra is tried only when no
               // activity handles the standard action.
               intent.setComponent(new ComponentName("com.android.settings", "com.android.settings.Settings$NotificationAccessSettingsActivity"));
               intent.putExtra(":settings:show_fragment", "NotificationAccessSettings");
               activity.startActivity(intent);
               opened = 1;
            } catch (Exception fallbackError) {
               HuaweiPermissionHelper.logger.error("Device not support Notification Access Settings, e: ", notFound);
               opened = 0;
            }
         }

         if (opened != 0) {
            CommonAnimGuideEnableDialogActivity.launch(activity, true, activity.getString(R.string.dialog_msg_find_and_enable, activity.getString(com.wang.avi.R.string.app_name)), activity.getString(com.wang.avi.R.string.app_name));
         }
         break;
      default:
         // Version 8.0 or above starts guide 20; anything lower, including the -1 of an unreadable
         // version, starts guide 1.
         if (helper.emuiVersion >= 8.0F) {
            CommonGuideDialogActivity.start(20, activity);
         } else {
            CommonGuideDialogActivity.start(1, activity);
         }
      }

   }
}
