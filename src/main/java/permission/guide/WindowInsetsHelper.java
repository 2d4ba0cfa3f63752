/*
 * Thin wrappers over window-inset APIs introduced in Android 11.
 */
package permission.guide;

import android.graphics.Insets;
import android.view.WindowInsetsAnimation;
import android.view.WindowInsetsController;

public final class WindowInsetsHelper {

    public static WindowInsetsAnimation.Bounds createBounds(Insets lowerBound, Insets upperBound) {
        return new WindowInsetsAnimation.Bounds(lowerBound, upperBound);
    }

    public static void clearLightSystemBars(WindowInsetsController insetsController) {
        // Passing 0 as the appearance with the light-navigation-bar mask clears only that flag and
        // leaves any light status bar setting as it is.
        insetsController.setSystemBarsAppearance(0, WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS);
    }
}
