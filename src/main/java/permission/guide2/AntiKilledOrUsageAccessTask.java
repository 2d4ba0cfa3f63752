/*
 * Runs one of two permission-guide flows for an activity, chosen by the mode given at
 * construction. Mode 0 starts one of two guide dialog activities, picked by API level. Any other
 * mode opens the system usage-access settings for this package and then shows an animated guide
 * dialog naming the app. HuaweiPermissionHelper.jumpToPermission builds this task and calls run
 * directly.
 */
package permission.guide2;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import androidx.fragment.app.FragmentActivity;

import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;

import com.welvelix.common.permissionguide.activity.CommonAnimGuideEnableDialogActivity;
import com.welvelix.common.permissionguide.activity.HuaweiAntiKilledGuideDialogActivity;
import com.welvelix.common.permissionguide.activity.MiuiOldAndHuaweiNewAntiKilledGuideDialogActivity;

// mode 0: anti-killed guide, otherwise: usage access settings
public final class AntiKilledOrUsageAccessTask implements Runnable {
   public final int mode;
   public final HuaweiPermissionHelper helper;
   public final Activity activity;

   public AntiKilledOrUsageAccessTask(HuaweiPermissionHelper helper, FragmentActivity activity, int mode) {
      this.mode = mode;
      this.helper = helper;
      this.activity = activity;
   }

   @Override
   public final void run() {
      int mode = this.mode;
      Activity activity = this.activity;
      Intent intent;
      switch(mode) {
      case 0:
         // Only API levels above 26 get MiuiOldAndHuaweiNewAntiKilledGuideDialogActivity; on API
         // 26 itself the else branch starts HuaweiAntiKilledGuideDialogActivity.
         if (Build.VERSION.SDK_INT > 26) {
            intent = new Intent(activity, MiuiOldAndHuaweiNewAntiKilledGuideDialogActivity.class);
         } else {
            intent = new Intent(activity, HuaweiAntiKilledGuideDialogActivity.class);
         }

         activity.startActivity(intent);
         break;
      default:
         // A failed settings launch is only logged, and the guide dialog below is launched in
         // either case.
         try {
            intent = new Intent("android.settings.USAGE_ACCESS_SETTINGS");
            // The package: data URI points the usage-access screen at this app's own entry.
            intent.setData(Uri.parse("package:" + activity.getPackageName()));
            activity.startActivity(intent);
         } catch (Exception e) {
            HuaweiPermissionHelper.logger.error("Exception", e);
         }

         CommonAnimGuideEnableDialogActivity.launch(activity, true, activity.getString(R.string.dialog_msg_find_and_enable, activity.getString(com.wang.avi.R.string.app_name)), activity.getString(com.wang.avi.R.string.app_name));
      }

   }
}
