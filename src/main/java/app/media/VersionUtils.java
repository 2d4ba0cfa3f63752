/*
 * Reports whether the device runs Android older than API 28 (Pie).
 */
package app.media;

import android.os.Build;

@SuppressWarnings("unused")
public final class VersionUtils {

    public static boolean isBeforePie() {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.P;
    }
}
