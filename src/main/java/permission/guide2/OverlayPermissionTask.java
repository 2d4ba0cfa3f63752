/*
 * Sends the user to an overlay-permission screen or to a MiuiPermissionUtil permission page, by
 * the mode given at construction. In mode 0 on API 28 and up, it first tries the system overlay
 * settings for this package. If that launch succeeds, it posts a PermissionJumpRunnable with
 * argument 2 after 200 ms on the main looper.
 */
package permission.guide2;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import app.core.Logger2;
import permission.guide.PermissionChecker;
import permission.guide.PermissionJumpRunnable;

// mode 0: overlay permission (falls back to permission page 32), otherwise: permission page 34
public final class OverlayPermissionTask implements Runnable {
   public final int mode;
   public final MiuiPermissionUtil helper;
   public final Activity activity;

   public OverlayPermissionTask(MiuiPermissionUtil helper, FragmentActivity activity, int mode) {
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
         if (Build.VERSION.SDK_INT >= 28) {
            Logger2 checkerLog = PermissionChecker.log;
            boolean opened;
            try {
               Uri uri = Uri.parse("package:" + activity.getPackageName());
               activity.startActivity(new Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION", uri));
               opened = true;
            } catch (Exception e) {
               PermissionChecker.log.error(null, e);
               opened = false;
            }

            // The early return keeps the fallback page from opening after a successful launch.
            // Below API 28, or when the launch threw, control falls through to openPermissionPage.
            if (opened) {
               (new Handler(Looper.getMainLooper())).postDelayed(new PermissionJumpRunnable(activity, 2), 200L);
               return;
            }
         }

         MiuiPermissionUtil.openPermissionPage(activity, 32);
         break;
      default:
         MiuiPermissionUtil.openPermissionPage(activity, 34);
      }

   }
}
