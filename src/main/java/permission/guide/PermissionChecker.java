/*
 * Static helpers that check and open special Android permissions. The check methods return 1 when
 * the permission is held and 0 when not. They read secure settings, the enabled
 * notification-listener packages, the storage-manager flag or the usage-stats app op, and failures
 * during a check are logged and count as not held. The open methods start the matching system
 * settings screen and then lay a guide dialog over it. openAccessibilitySettings needs
 * PermissionManager's config to be set for its guide message.
 */
package permission.guide;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AppOpsManager;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;

import androidx.core.app.NotificationManagerCompat;

import app.core.Logger2;

import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;

import com.welvelix.common.permissionguide.activity.CommonGuideDialogActivity;

import analytics.Analytics;


import java.util.Set;

public final class PermissionChecker {
    public static final Logger2 log = new Logger2("PermissionHelper");

    public static int isAccessibilityServiceEnabled(Context context) {
        boolean enable = false;
        try {
            // getInt throws SettingNotFoundException when the key is absent, and the catch below
            // turns that into a result of 0.
            int accessibilityEnabled = Settings.Secure.getInt(context.getContentResolver(), Settings.Secure.ACCESSIBILITY_ENABLED);
            if (accessibilityEnabled == 1) {
                String accessibilityName = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES);
                if (accessibilityName != null) {
                    String ignoreCaseComponentName = context.getPackageName().toLowerCase();
                    // This is a case-insensitive substring match of the package name against the
                    // colon-separated service list. For example, package a.b matches
                    // "a.b/a.b.Svc:x.y/.Other".
                    if (accessibilityName.toLowerCase().contains(ignoreCaseComponentName)) {
                        enable = true;
                    }
                }
            }
        } catch (Settings.SettingNotFoundException e) {
            log.error(null, e);
        }
        return enable ? 1 : 0;
    }

    public static int hasAllFilesAccess() {
        // Below Android 11 there is no all-files access permission to grant, so it is reported as
        // held.
        if (!isAndroidROrLater()) {
            return 1;
        }
        if (Environment.isExternalStorageManager()) {
            return 1;
        }
        return 0;
    }

    public static boolean isAndroidROrLater() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.R;
    }

    public static int isNotificationListenerEnabled(Context ctx) {
        boolean enable = false;
        Set<String> sets = NotificationManagerCompat.getEnabledListenerPackages(ctx);
        // The result is OR-accumulated over every enabled package, so one match anywhere in the
        // set yields 1.
        for (String name : sets) {
            enable |= name.equals(ctx.getApplicationContext().getPackageName());
        }
        return enable ? 1 : 0;
    }

    public static int hasUsageStatsAccess(Context context) {
        boolean allowed = false;
        Context appContext = context.getApplicationContext();
        int uid = -1;
        try {
            PackageManager manager = appContext.getPackageManager();
            ApplicationInfo info = manager.getApplicationInfo(context.getPackageName(), 0);
            uid = info.uid;
        } catch (Exception e) {
            log.error(null, e);
        }
        // uid stays -1 if the package lookup failed, which skips the app-op check and returns 0.
        if (uid >= 0) {
            AppOpsManager aom = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
            if (aom != null) {
                int mode = aom.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS, uid, context.getPackageName());
                // Only MODE_ALLOWED counts; MODE_DEFAULT, MODE_IGNORED and MODE_ERRORED all give
                // 0.
                allowed = mode == AppOpsManager.MODE_ALLOWED;
            }
        }
        return allowed ? 1 : 0;
    }

    @SuppressLint("InlinedApi")
    public static void openNotificationAccessSettings(Activity activity) {
        boolean shouldOpenGuideDialog = true;
        try {
            // Only ActivityNotFoundException falls through to the explicit-component fallback;
            // other exceptions propagate to the caller.
            activity.startActivity(new Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS));
        } catch (ActivityNotFoundException e) {
            try {
                Intent intent = new Intent();
                intent.setComponent(new ComponentName("com.android.settings",
                        "com.android.settings.Settings$NotificationAccessSettingsActivity"));
                intent.putExtra(":settings:show_fragment", "NotificationAccessSettings");
                activity.startActivity(intent);
            } catch (Exception ee) {
                log.error("Device not support Notification Access Settings, e: ", e);
                // When both launches fail, no settings screen is open, so the guide dialog that
                // describes it is skipped.
                shouldOpenGuideDialog = false;
            }
        }
        if (shouldOpenGuideDialog) {
            CommonGuideDialogActivity.start(0, activity);
        }
    }

    public static void openAccessibilitySettings(Activity activity) {
        try {
            Intent intent = new Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS);
            activity.startActivity(intent);
            // The settings screen has already started before this message is built. If getConfig
            // throws because the config is unset, that screen stays open without the guide, and
            // the catch logs and reports the failure.
            String guideMessage = activity.getString(R.string.dialog_msg_find_and_enable,
                    PermissionManager.getInstance().getConfig().getAppName());
            Intent in = new Intent(activity, CommonGuideDialogActivity.class);
            in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            in.putExtra("Message", guideMessage);
            in.putExtra("ShowTipIndicator", true);
            activity.startActivity(in);
        } catch (Exception e) {
            log.error("Exception", e);
            Analytics.getInstance().sendEvent("jump_to_accessibility_permission_failed", null);
        }
    }
}
