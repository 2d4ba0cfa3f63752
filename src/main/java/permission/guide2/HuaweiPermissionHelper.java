/*
 * Maps permission type ids to how each is checked and how the user is sent to grant it. The
 * constructor reads a ROM version system property once into emuiVersion, which openProtectSettings
 * and OverlayOrNotificationTask compare against 8.0. getSupportedTypes reports which ids apply on
 * this API level, and checkPermission answers 1, 0 or -1 for an id. jumpToPermission sends an id
 * to a task runnable or an intent, and leaves ids it doesn't handle to the PermissionUtil base.
 * openBootAppManager opens a settings screen and then posts a delayed guide dialog.
 */
package permission.guide2;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import androidx.fragment.app.FragmentActivity;

import com.welvelix.common.permissionguide.activity.CommonGuideDialogActivity;

import java.util.HashSet;

import app.ads2.ActionTask;
import app.core.Logger2;
import app.util2.FileProviderUtils;
import permission.guide.PermissionChecker;
import permission.guide.PermissionUtil;
import permission.item.PermissionItem;
import rom.version.EmuiVersion;

public final class HuaweiPermissionHelper extends PermissionUtil {
   /**
    * Static and shared: AntiKilledOrUsageAccessTask and OverlayOrNotificationTask also log through
    * this logger.
    */
   public static final Logger2 logger = new Logger2("HuaweiPermissionUtil");
   /**
    * Major version parsed once in the constructor. It is -1 when the property is missing or can't
    * be parsed, so every check against 8.0 treats that case as an older version.
    */
   public final float emuiVersion;

   public HuaweiPermissionHelper() {
      EmuiVersion emuiVersionInfo = EmuiVersion.instance;
      String version = FileProviderUtils.getSystemProperty("ro.build.version.emui");
      float parsedVersion;
      if (version != null) {
         // major version is the part between '_' and the first '.', -1 if it can't be read
         try {
            // Example: for X_8.0.0 the index lands on the underscore, the rest is 8.0.0, and the
            // text before its first dot, 8, parses to 8.0.
            int index = version.indexOf(95);
            // The bound requires at least one character after the underscore, so a value with no
            // underscore, or one ending in it, gives -1.
            if (index >= 0 && index <= version.length() - 2) {
               index++;
               String rest = version.substring(index);
               int dotIndex = rest.indexOf(46);
               // A dot right after the underscore gives -1, while no dot at all (dotIndex -1)
               // parses the whole rest, so X_9 gives 9.0.
               if (dotIndex != 0) {
                  parsedVersion = Float.valueOf(dotIndex > 0 ? rest.substring(0, dotIndex) : rest);
               } else {
                  parsedVersion = -1.0F;
               }
            } else {
               parsedVersion = -1.0F;
            }
         } catch (Exception e) {
            // Text that isn't numeric, such as X_ab.1, makes Float.valueOf throw
            // NumberFormatException, which ends here as -1.
            logger.error(null, e);
            parsedVersion = -1.0F;
         }
      } else {
         parsedVersion = -1.0F;
      }

      this.emuiVersion = parsedVersion;
   }

   @Override
   public final HashSet getSupportedTypes() {
      // Ids 1, 4, 5, 8, 9 and 13 are always added. Ids 2 and 3 are added only below API 26, id 12
      // only from API 26 on, and id 15 only when isAndroidROrLater holds.
      HashSet types = new HashSet();
      types.add(1);
      types.add(4);
      if (Build.VERSION.SDK_INT < 26) {
         types.add(2);
         types.add(3);
      } else {
         types.add(12);
      }

      Logger2 checkerLog = PermissionChecker.log;
      types.add(8);
      types.add(5);
      types.add(9);
      types.add(13);
      if (PermissionChecker.isAndroidROrLater()) {
         types.add(15);
      }

      return types;
   }

   @Override
   public final int checkPermission(int type, Context context) {
      // Only ids 1, 5, 8, 9 and 15 are actually queried. Ids 4, 2, 3 and 12 return -1 without any
      // check, and every other id, including 13, returns 1.
      if (type == 1) {
         return Settings.canDrawOverlays(context) ? 1 : 0;
      } else if (type == 4) {
         return -1;
      } else if (type == 2) {
         return -1;
      } else if (type == 3) {
         return -1;
      } else if (type == 12) {
         return -1;
      } else if (type == 5) {
         return PermissionChecker.isNotificationListenerEnabled(context);
      } else if (type == 8) {
         return PermissionChecker.hasUsageStatsAccess(context);
      } else if (type == 9) {
         return PermissionChecker.isAccessibilityServiceEnabled(context);
      } else if (type == 15) {
         return PermissionChecker.hasAllFilesAccess();
      }

      return 1;
   }

   @Override
   public final void jumpToPermission(Activity activity, PermissionItem item) {
      // Ids 4, 2, 8 and 13 cast activity to FragmentActivity, so for those ids the caller must
      // pass one.
      int type = item.typeId;
      FragmentActivity fragmentActivity;
      Intent intent;
      if (type == 1) {
         (new OverlayOrNotificationTask(this, activity, 0)).run();
      } else if (type == 4) {
         (new AntiKilledOrUsageAccessTask(this, (FragmentActivity)activity, 0)).run();
      } else if (type == 2) {
         // The boot-app manager call also schedules the follow-up guide dialog itself.
         this.openBootAppManager((FragmentActivity)activity);
      } else if (type == 3) {
         (new ActionTask(6, this, activity)).run();
      } else if (type == 12) {
         // Type 12 stands for types 2 and 3 from API 26 on: the protect settings and their guide.
         (new ActionTask(6, this, activity)).run();
      } else if (type == 5) {
         (new OverlayOrNotificationTask(this, activity, 1)).run();
      } else if (type == 8) {
         (new AntiKilledOrUsageAccessTask(this, (FragmentActivity)activity, 1)).run();
      } else if (type == 13) {
         fragmentActivity = (FragmentActivity)activity;
         intent = new Intent();
         intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
         // Points the notification settings at this app's package, then starts guide dialog 36
         // straight after the launch.
         intent.putExtra("android.provider.extra.APP_PACKAGE", fragmentActivity.getPackageName());
         fragmentActivity.startActivity(intent);
         CommonGuideDialogActivity.start(36, fragmentActivity);
      } else {
         // Ids with no branch here, such as 9 and 15, go to the PermissionUtil implementation.
         super.jumpToPermission(activity, item);
      }

   }

   public final void openProtectSettings(Activity activity) {
      // Version 8.0 and above use the boot-app manager. Lower versions, including -1 for an
      // unreadable version, start the explicit ProtectActivity component, and a missing component
      // is only logged.
      if (this.emuiVersion >= 8.0F) {
         this.openBootAppManager(activity);
      } else {
         Intent intent = new Intent("android.intent.action.MAIN");
         intent.setComponent(new ComponentName("com.huawei.systemmanager", "com.huawei.systemmanager.optimize.process.ProtectActivity"));

         try {
            activity.startActivity(intent);
         } catch (Exception e) {
            logger.error(null, e);
         }
      }

   }

   public final void openBootAppManager(Activity activity) {
      Intent intent = new Intent("huawei.intent.action.HSM_BOOTAPP_MANAGER");

      // Only ActivityNotFoundException is caught, and it returns before anything is scheduled. On
      // success, OverlayOrNotificationTask mode 2 runs on the main looper 500 ms later, after the
      // settings screen has been launched.
      try {
         activity.startActivity(intent);
      } catch (ActivityNotFoundException e) {
         logger.error("huawei.intent.action.HSM_BOOTAPP_MANAGER", e);
         return;
      }

      (new Handler(Looper.getMainLooper())).postDelayed(new OverlayOrNotificationTask(this, activity, 2), 500L);
   }
}
