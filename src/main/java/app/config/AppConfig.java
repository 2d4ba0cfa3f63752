/*
 * Answers fixed feature switches with constants, gives the app name from resources, and builds
 * straight collage layouts through the layout factory. Nothing is cached: each call reads the
 * string resource again or makes new layout objects.
 */
package app.config;

import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;

import com.welvelix.photoeditor.layout.LayoutLayout;
import com.welvelix.photoeditor.layout.template.straight.NumberStraightLayout;
import com.welvelix.photoeditor.main.ui.view.edittoolbar.layout.LayoutThemeType;

import java.util.ArrayList;

import app.core.AppGlobals;
import app.floatimage.LayoutFactory;

/**
 * The app's own settings read by the editor, store, share and customer-back screens.
 */
public final class AppConfig {

    public static String getAppName() {
        // Uses the application held in AppGlobals, so no caller context is needed; that field must
        // already be set.
        return AppGlobals.application.getString(R.string.app_name);
    }

    /**
     * Pro resources are locked for free users and offer their unlock (reward dialog, pro badge,
     * unlock before saving). No remote key holds this; it stays on.
     */
    public static boolean isProLockEnabled() {
        return true;
    }

    /**
     * Locked resources can be unlocked by a rewarded ad. No remote key holds this; it stays on.
     */
    public static boolean isRewardUnlockEnabled() {
        return true;
    }

    /**
     * The customer-back pages read the downloaded user-return config instead of the bundled
     * raw/customer_back_common. No remote key holds this; the bundled config is used.
     */
    public static boolean useServerCustomerBackConfig() {
        return false;
    }

    /**
     * Resource search shows for every language, not only English. No remote key holds this; off.
     */
    public static boolean isSearchForAllLanguages() {
        return false;
    }

    /**
     * The straight layouts for picCount photos, one per theme; counts outside 1..16 give none.
     */
    public static ArrayList<LayoutLayout> getStraightLayouts(int picCount) {
        ArrayList<LayoutLayout> layouts = new ArrayList<>();
        // Counts outside 1..16 get an empty list, never null, and the factory is not called for
        // them.
        if (picCount < 1 || picCount > 16) {
            return layouts;
        }
        // Theme 0 is built first because the number of themes is read from a layout; the cast
        // assumes the factory returns a NumberStraightLayout for this theme type.
        NumberStraightLayout first = (NumberStraightLayout) LayoutFactory.createLayout(LayoutThemeType.STRAIGHT_LAYOUT, picCount, 0);
        layouts.add(first);
        // Starts at 1 because theme 0 is already in the list; a layout that reports 3 themes gives
        // themes 0, 1 and 2, three entries in all.
        for (int theme = 1; theme < first.getThemeCount(); theme++) {
            layouts.add(LayoutFactory.createLayout(LayoutThemeType.STRAIGHT_LAYOUT, picCount, theme));
        }
        return layouts;
    }
}
