/*
 * Runs one of two notification-permission flows on a MainActivity, picked by actionType. Kind 0
 * asks the system for POST_NOTIFICATIONS once launch_times exceeds 1, or on older Android calls
 * NotificationHelper. Any other kind shows the app's own NotificationPermissionDialog, throttled
 * through a count and a timestamp kept in DataHelper.mainPrefs.
 */
package com.welvelix.photoeditor.main.ui.activity;

import android.content.Context;
import android.Manifest;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import analytics.Analytics;
import app.core.SharedPrefs;
import app.dialog3.NotificationPermissionDialog;
import app.helper.DataHelper;
import notification.NotificationHelper;

public final class PermissionRequestRunnable implements Runnable {

    public final int actionType;
    public final MainActivity activity;

    public PermissionRequestRunnable(MainActivity activity, int actionType) {
        this.actionType = actionType;
        this.activity = activity;
    }

    @Override
    public void run() {
        switch (actionType) {
            default: {
                // Runs only while the activity is alive, on Android 13 (TIRAMISU) or later, and
                // while the notification permission is still denied.
                if (!activity.destroyed && !activity.isFinishing() && !activity.isDestroyed()
                        && Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                        && ContextCompat.checkSelfPermission(activity, Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_DENIED
                ) {
                    androidx.core.view.inputmethod.SharedCallback listener = new androidx.core.view.inputmethod.SharedCallback(activity, 20);
                    if (!activity.isFinishing() && !activity.isDestroyed()
                            && Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                            && activity.getSupportFragmentManager().findFragmentByTag("NotificationPermissionDialogFragment") == null) {
                        SharedPrefs prefs = DataHelper.mainPrefs;
                        int shownCount = prefs.getInt(activity, 0, "key_is_show_notification_permission_count");
                        // Show the dialog at most once a day and only a limited number of times
                        if (shownCount <= 5 && System.currentTimeMillis()
                                - prefs.getLong(0L, activity, "key_is_show_notification_permission") >= 86400000L) {
                            NotificationPermissionDialog dialog = new NotificationPermissionDialog();
                            if (!dialog.isAdded()) {
                                dialog.listener = listener;
                                dialog.showSafely(activity, "NotificationPermissionDialogFragment");
                                // Time and count are saved only inside this branch, so a pass that
                                // skips the dialog uses up neither the daily slot nor a count.
                                prefs.putLong(System.currentTimeMillis(), activity, "key_is_show_notification_permission");
                                prefs.putInt(activity, shownCount + 1, "key_is_show_notification_permission_count");
                            }
                        }
                    }

                }
                break;

            }
            case 0: {
                SharedPreferences sharedPreferences = activity.getSharedPreferences("main", Context.MODE_PRIVATE);
                // A missing preferences object counts as 0 launches; launch_times must be at least
                // 2 for anything to happen.
                if ((sharedPreferences != null ? sharedPreferences.getInt("launch_times", 0) : 0) > 1) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_DENIED) {
                            // The system request is made only when
                            // shouldShowRequestPermissionRationale is true, and 12 is the request
                            // code returned to the activity's permission result callback.
                            if (ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.POST_NOTIFICATIONS)) {
                                Analytics.getInstance().sendEvent("Show_SystemNotificationDialog", null);
                                ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.POST_NOTIFICATIONS}, 12);
                            }
                        }
                    } else {
                        NotificationHelper.getInstance(activity).show();
                    }

                }
                break;
            }

        }
    }
}
