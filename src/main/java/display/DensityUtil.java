/*
 * Converts dp sizes to pixels with the current display density and measures the status and
 * navigation bars. The navigation bar is read from window insets on Android R and later, and from
 * a display-size difference before that.
 */
package display;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowInsets;
import android.view.WindowManager;
import android.view.WindowMetrics;

/**
 * Screen sizes: dp to pixels and the heights of the system bars.
 */
public final class DensityUtil {

    private DensityUtil() {
    }

    /**
     * Truncated toward zero like the app's other dpToPx; a nonzero size never becomes 0 px.
     */
    public static int dpToPx(float dp, Context context) {
        // Example: density 2.75 and dp 0.3 give 0.825, which truncates to 0; the next line lifts
        // it to 1.
        int px = (int) (dp * context.getResources().getDisplayMetrics().density);
        return px == 0 && dp != 0 ? 1 : px;
    }

    /**
     * The status bar height from the system dimension, 0 when the system has none.
     */
    public static int getStatusBarHeight(Context context) {
        Resources resources = context.getResources();
        // Looked up by name in the framework's resources; an id of 0 means the dimension does not
        // exist.
        int id = resources.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }

    /**
     * The height of the navigation bar currently shown at the bottom of the screen, 0 when none
     * is shown.
     */
    public static int getNavigationBarHeight(Activity activity) {
        WindowManager windowManager = activity.getWindowManager();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            WindowMetrics metrics = windowManager.getCurrentWindowMetrics();
            // Only the bottom inset is read, so a navigation bar on the side of the screen counts
            // as 0.
            return metrics.getWindowInsets().getInsets(WindowInsets.Type.navigationBars()).bottom;
        }
        Display display = windowManager.getDefaultDisplay();
        Point realSize = new Point();
        display.getRealSize(realSize);
        DisplayMetrics metrics = new DisplayMetrics();
        display.getMetrics(metrics);
        // The real height includes the bar and the metrics height excludes it, so 2400 real and
        // 2280 usable give 120; max keeps the result from going negative.
        return Math.max(0, realSize.y - metrics.heightPixels);
    }
}
