/*
 * Static Android helpers that each answer one question from a system service or change one window
 * setting. The only state they share is the logger, which the reflective property read and the
 * package-version lookup use to record failures. No call depends on another, so they can be used
 * in any order. Those taking a Context only read system services or the package manager through
 * it.
 */
package app.util2;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import java.lang.reflect.Method;
import java.util.Locale;

import app.core.Logger2;

/**
 * Android helpers: system properties, the status bar, the network, installed packages and the
 * user's country.
 */
public final class FileProviderUtils {
    /**
     * Shared by getSystemProperty and getPackageVersion, which log their caught exception with no
     * message of their own.
     */
    public static final Logger2 logger = new Logger2("FileProviderUtils");

    private FileProviderUtils() {
    }

    /**
     * The version of an installed package.
     */
    public static final class PackageVersion {
        public final int versionCode;
        public final String versionName;

        public PackageVersion(int versionCode, String versionName) {
            this.versionCode = versionCode;
            this.versionName = versionName;
        }
    }

    /**
     * The value of a system property (ro.build.version.emui, ...), or "" when it is not set or
     * cannot be read.
     */
    public static String getSystemProperty(String key) {
        try {
            // The class is reached by reflection, and any failure to find or call it ends in the
            // catch. Callers therefore only ever get a string, never an exception.
            Class<?> systemProperties = Class.forName("android.os.SystemProperties");
            Method get = systemProperties.getMethod("get", String.class);
            // get is static, so the receiver passed to invoke is null.
            Object value = get.invoke(null, key);
            return value == null ? "" : value.toString();
        } catch (Exception e) {
            logger.error(null, e);
            return "";
        }
    }

    public static void setStatusBarColor(Window window, int color) {
        // The window paints the bar in the given colour only when translucent status is off and
        // system bar backgrounds are drawn by the window. Without these two flags
        // setStatusBarColor has no visible effect.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
    }

    /**
     * Dark status bar icons for a light bar (light true), light icons otherwise.
     */
    public static void setLightStatusBar(Window window, boolean light) {
        View decorView = window.getDecorView();
        // The current flags are read first and only the light-status bit is toggled, so other
        // system UI flags keep their state.
        int flags = decorView.getSystemUiVisibility();
        if (light) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decorView.setSystemUiVisibility(flags);
    }

    /**
     * Whether this process runs in the foreground, read from its own importance; with
     * includeVisible a visible but not focused process counts as well.
     */
    public static boolean isAppForeground(boolean includeVisible) {
        ActivityManager.RunningAppProcessInfo info = new ActivityManager.RunningAppProcessInfo();
        // Fills info for the calling process only, without asking the system for a list of all
        // running processes.
        ActivityManager.getMyMemoryState(info);
        return info.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                || (includeVisible && info.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_VISIBLE);
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        // Only the INTERNET capability is checked, not whether the network was validated. A null
        // capabilities result gives false.
        NetworkCapabilities capabilities = manager.getNetworkCapabilities(manager.getActiveNetwork());
        return capabilities != null && capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
    }

    public static boolean isAppInstalled(Context context, String packageName) {
        // A null or empty name answers false without asking the package manager.
        if (TextUtils.isEmpty(packageName)) {
            return false;
        }
        try {
            // Flags 0 fetch the minimum, since only existence matters; NameNotFoundException means
            // not installed.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * The version of an installed package, or null when it is not installed.
     */
    public static PackageVersion getPackageVersion(Context context, String packageName) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(packageName, 0);
            // versionName may be null when the package declares none; versionCode is copied as the
            // int field.
            return new PackageVersion(info.versionCode, info.versionName);
        } catch (PackageManager.NameNotFoundException e) {
            // Unlike isAppInstalled, a missing package is logged here before null is returned.
            logger.error(null, e);
            return null;
        }
    }

    /**
     * The upper-case country of the SIM, else of the network, else of the device's locale.
     */
    public static String getCountryCode(Context context) {
        // Example: with a SIM reporting "gb" the result is "GB". With no SIM and no network
        // country, both answers are empty, and a default locale of en_US gives "US".
        String country = null;
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (telephonyManager != null) {
            country = telephonyManager.getSimCountryIso();
            if (TextUtils.isEmpty(country)) {
                country = telephonyManager.getNetworkCountryIso();
            }
        }
        if (TextUtils.isEmpty(country)) {
            country = Locale.getDefault().getCountry();
        }
        return country == null ? null : country.toUpperCase(Locale.ROOT);
    }
}
