/*
 * Static helpers only: two read-only checks and a splitter for request results.
 * onRequestPermissionsResult sorts each permission by its matching grant result and calls exactly
 * one PermissionCallback method. onReturnFromSettings is never called here and has an empty
 * default, so implementers may ignore it.
 */
package permissionutils;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;

/**
 * Runtime permission checks and the routing of a permission request's result to the screen that
 * asked.
 */
public final class PermissionUtils {

    /**
     * Private so the class cannot be instantiated.
     */
    private PermissionUtils() {
    }

    /** Hears how a permission request ended. */
    public interface PermissionCallback {
        /** Every permission asked for under requestCode was given. */
        void onPermissionGranted(int requestCode);

        /** Some were refused; deniedPermissions names them. */
        void onPermissionDenied(int requestCode, ArrayList deniedPermissions);

        /** The user came back from the app's system settings page, where they may have given them. */
        default void onReturnFromSettings(int requestCode) {
        }
    }

    /** True when the app holds every one of permissions. */
    public static boolean hasPermissions(Context context, String... permissions) {
        // Stops at the first permission not granted. With no permissions given, the loop does not
        // run and the answer is true.
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /** True when the app may post notifications (the notification toolbar needs it). */
    public static boolean isPermissionGranted(Context context) {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    /** Passes the result of a request made with ActivityCompat.requestPermissions to callback. */
    public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults, PermissionCallback callback) {
        ArrayList<String> denied = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            // A permission with no matching result counts as denied. Example: permissions {A, B}
            // with grantResults {GRANTED, DENIED} gives denied [B] and onPermissionDenied. Empty
            // arrays leave denied empty and call onPermissionGranted.
            if (i >= grantResults.length || grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                denied.add(permissions[i]);
            }
        }
        if (denied.isEmpty()) {
            callback.onPermissionGranted(requestCode);
        } else {
            callback.onPermissionDenied(requestCode, denied);
        }
    }
}
