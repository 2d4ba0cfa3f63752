/*
 * Gathers what the permission and anti-kill guides need. Two checks read the current grant state
 * on every call, and an interface lets a caller supply its own storage check. An immutable value
 * object implementing AppEntry describes how the app is drawn in a guide. The static
 * permissionItem has no initial value, so it is null until a caller assigns it.
 */
package app.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Build;

import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;

import permission.guide.AppEntry;
import permission.item.PermissionItem;

/**
 * How the app appears in the permission guides, and the permission checks around them.
 */
public final class AppAppearance {
    /**
     * The notification permission request, made once and reused.
     */
    public static PermissionItem permissionItem;

    private AppAppearance() {
    }

    public interface PermissionChecker {
        boolean hasStoragePermission();
    }

    /**
     * Whether the app may post notifications.
     */
    public static boolean isPermissionGranted(Context context) {
        // This reads the app-level notification switch rather than one runtime permission, so it
        // is also false when the user turned notifications off in settings.
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    /**
     * Whether the app may read the user's photos (media images from Android 13 on).
     */
    public static boolean checkStoragePermission(Context context) {
        // Example: on SDK 34 READ_MEDIA_IMAGES is checked, on SDK 30 READ_EXTERNAL_STORAGE. From
        // Android 13 the older permission no longer covers images.
        String permission = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                ? Manifest.permission.READ_MEDIA_IMAGES : Manifest.permission.READ_EXTERNAL_STORAGE;
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * The app as the anti-kill guides draw it: its name, the colour of the panel behind it and a
     * picture of its screen.
     */
    public static final class AppAppearanceData implements AppEntry {
        /**
         * The only public field, kept so a guide can reach the context; the other three values are
         * read through getters.
         */
        public final Context context;
        private final String appName;
        private final int panelColor;
        private final Drawable appScreen;

        /**
         * All values are stored as given, with no null checks; the drawable is held by reference.
         */
        public AppAppearanceData(Context context, String appName, int panelColor, Drawable appScreen) {
            this.context = context;
            this.appName = appName;
            this.panelColor = panelColor;
            this.appScreen = appScreen;
        }

        @Override
        public String getAppName() {
            return appName;
        }

        public int getPanelColor() {
            return panelColor;
        }

        public Drawable getAppScreen() {
            return appScreen;
        }
    }
}
