/*
 * Opens a system settings screen for one special permission and closes once that permission is
 * granted. The intent extra "aola:permission" picks a checker supplier from a fixed map. The first
 * onResume launches the settings screen and starts polling on the main thread every 100 ms. When
 * the checker reports the permission granted, run starts this activity again with the same extra.
 * An onResume on an instance whose checker was already launched finishes the activity. If
 * launching fails, an analytics event is sent and the activity finishes.
 */
package com.welvelix.common.permissionguide.activity;

import android.app.AppOpsManager;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Process;
import android.provider.Settings;

import androidx.annotation.CallSuper;
import androidx.annotation.RequiresApi;
import androidx.core.util.Supplier;

import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import analytics.Analytics;
import mvp.Presenter;
import app.providers.ClickListenerSupplier;
import app.providers.MultiClickListener;
import app.providers.MultiSupplier;
import app.providers.MultiSupplierFactory;
import app.providers.SupplierFactory;

public class PermissionRequestAutoCloseActivity extends base.BasePermissionActivity<Presenter> implements Runnable {
    /**
     * Maps a permission key to a supplier of its checker. "usage_stats" and "float_window" are
     * always present. "manage_all_file" is present only on API 30 and above, and
     * "enable_notification" only on API 24 and above.
     */
    public final Map<String, Supplier<PermissionChecker>> permissionCheckers;
    public static final int DEFAULT_FLAG = 0;
    /**
     * Bound to the main looper, so the polling in run happens on the UI thread. onDestroy clears
     * it, which stops the polling.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public String permissionName;
    public PermissionChecker permissionChecker;

    public PermissionRequestAutoCloseActivity() {
        final Map<String, Supplier<PermissionChecker>> permissionCheckers = new HashMap<String, Supplier<PermissionChecker>>();

        permissionCheckers.put("usage_stats", new ClickListenerSupplier(this));

        permissionCheckers.put("float_window", new MultiSupplier(this, 0));

        if (Build.VERSION.SDK_INT >= 30) {
            permissionCheckers.put("manage_all_file", new MultiSupplierFactory(this));
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            permissionCheckers.put("enable_notification", new SupplierFactory(this));
        }

        // Wrapping the map makes it read-only after construction. Lookups of keys that were never
        // added return null.
        this.permissionCheckers = Collections.unmodifiableMap(permissionCheckers);
    }

    public abstract static class PermissionChecker {
        /**
         * Set when settings are launched and read in onResume, so it tells apart the first resume
         * (launch) from a later one (finish). Subclasses set it directly instead of calling
         * super.launchSettings().
         */
        public boolean launched = false;

        public abstract boolean isPermissionGranted();

        @CallSuper
        public void launchSettings() throws Exception {
            launched = true;
        }
    }


    public final class UsageStatsPermissionChecker extends PermissionChecker {
        public final AppOpsManager appOpsManager;

        public UsageStatsPermissionChecker() {
            this.appOpsManager = (AppOpsManager) getSystemService(Context.APP_OPS_SERVICE);
        }

        @Override
        public boolean isPermissionGranted() {
            // On API 29 and above the code uses unsafeCheckOpNoThrow, and below that checkOp. Any
            // mode other than MODE_ALLOWED counts as not granted.
            int mode = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ?
                    appOpsManager.unsafeCheckOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), getPackageName()) :
                    appOpsManager.checkOp(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), getPackageName());
            return mode == AppOpsManager.MODE_ALLOWED;
        }

        @Override
        public void launchSettings() throws Exception {
            final PermissionRequestAutoCloseActivity activity = PermissionRequestAutoCloseActivity.this;
            launched = true;
            // If opening the usage access screen for this package throws, the generic usage access
            // screen is opened instead. A second failure reaches the catch in onResume.
            try {
                Intent intent = new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS);
                intent.setData(Uri.parse("package:" + activity.getPackageName()));
                activity.startActivity(intent);
            } catch (Exception ignore) {
                activity.startActivity(new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS));
            }
            CommonGuideDialogActivity.start(4, activity);
        }
    }

    public final class OverlayPermissionChecker extends PermissionChecker {
        public final AppOpsManager appOpsManager;

        public OverlayPermissionChecker() {
            this.appOpsManager = (AppOpsManager) getSystemService(Context.APP_OPS_SERVICE);
        }

        @Override
        public boolean isPermissionGranted() {
            // Only MODE_ALLOWED counts as granted. Any other mode keeps the polling going.
            int op = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ? appOpsManager.unsafeCheckOpNoThrow(AppOpsManager.OPSTR_SYSTEM_ALERT_WINDOW, Process.myUid(), getPackageName()) :
                    appOpsManager.checkOpNoThrow(AppOpsManager.OPSTR_SYSTEM_ALERT_WINDOW, Process.myUid(), getPackageName());
            return op == AppOpsManager.MODE_ALLOWED;
        }

        @Override
        public void launchSettings() throws Exception {
            final PermissionRequestAutoCloseActivity activity = PermissionRequestAutoCloseActivity.this;
            launched = true;
            Uri uri = Uri.parse("package:" + activity.getPackageName());
            // The overlay screen is opened for this package with no fallback, so a failure goes
            // straight to the catch in onResume.
            activity.startActivity(new Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION", uri));
            CommonGuideDialogActivity.start(4, activity);
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.N)
    public final class NotificationPermissionChecker extends PermissionChecker {
        @Override
        public boolean isPermissionGranted() {
            final NotificationManager manager = (NotificationManager) getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
            return manager.areNotificationsEnabled();
        }

        @Override
        public void launchSettings() throws Exception {
            final PermissionRequestAutoCloseActivity activity = PermissionRequestAutoCloseActivity.this;
            launched = true;
            // On API 26 and above the code first tries the app notification settings screen, with
            // the package passed as an extra. If that throws, it opens the app details screen.
            // Older versions open the app details screen directly. Unlike the other checkers, this
            // one does not start CommonGuideDialogActivity.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                try {
                    Intent intent = new Intent();
                    intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
                    intent.putExtra("android.provider.extra.APP_PACKAGE", activity.getPackageName());
                    activity.startActivity(intent);
                } catch (Exception e) {
                    Intent intent = new Intent();
                    intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
                    activity.startActivity(intent);
                }
            } else {
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
                activity.startActivity(intent);
            }
        }
    }

    @RequiresApi(api = 30)
    public final class StorageAccessChecker extends PermissionChecker {
        @Override
        public boolean isPermissionGranted() {
            // Reports whether the app has all-files access. It is only registered on API 30 and
            // above, where this call exists.
            return Environment.isExternalStorageManager();
        }

        @Override
        public void launchSettings() throws Exception {
            final PermissionRequestAutoCloseActivity activity = PermissionRequestAutoCloseActivity.this;
            launched = true;
            Intent intent = new Intent("android.settings.MANAGE_APP_ALL_FILES_ACCESS_PERMISSION");
            intent.setData(Uri.parse("package:" + activity.getPackageName()));
            activity.startActivity(intent);
            CommonGuideDialogActivity.start(4, activity);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_permission_listen);

        findViewById(R.id.root).setOnClickListener(new MultiClickListener(this, 0));
        // A missing extra gives a null key, and it fails the lookup the same way an unknown key
        // does.
        this.permissionName = getIntent().getStringExtra("aola:permission");
        final Supplier<PermissionChecker> builder = permissionCheckers.get(permissionName);
        // An unsupported key makes the activity throw. For example, "manage_all_file" on API 29 is
        // not in the map.
        if (builder == null) {
            throw new RuntimeException(String.format("permission[%s] is not support", permissionName));
        }
        this.permissionChecker = builder.get();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        mainHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public final void onResume() {
        super.onResume();

        // A resume after settings were launched closes the activity. Only the first resume
        // launches settings and starts polling.
        if (permissionChecker.launched) {
            finish();
        } else {
            try {
                this.permissionChecker.launchSettings();
                // The first poll runs 100 ms after launch. run keeps reposting itself until the
                // permission is granted.
                mainHandler.postDelayed(this, 100);
            } catch (Exception e) {
                Analytics analytics = Analytics.getInstance();
                HashMap<String, Object> params = new HashMap<>();
                // The failed permission key is attached to the analytics event before the activity
                // finishes.
                params.put("permission", permissionName);
                analytics.sendEvent("jump_to_permission_auto_close_failed", params);
                finish();
            }
        }
    }

    // Polls the permission state; once granted, brings this activity back to the front so it can close.
    @Override
    public final void run() {
        if (permissionChecker.isPermissionGranted()) {
            final String permission = permissionName;
            Intent intent = new Intent(this, PermissionRequestAutoCloseActivity.class);
            intent.putExtra("aola:permission", permission);
            startActivity(intent);
        } else {
            // Polling continues while the user is in settings, because nothing but onDestroy
            // removes the callback.
            mainHandler.postDelayed(this, 100);
        }
    }
}
