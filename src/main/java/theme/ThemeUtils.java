/*
 * Static helper that resolves a colour attribute against the context's theme, with a colour
 * resource as fallback.
 */
package theme;

import android.content.Context;
import android.util.TypedValue;

import androidx.annotation.AttrRes;
import androidx.annotation.ColorRes;
import androidx.core.content.ContextCompat;

/**
 * Reads colours from the current theme.
 */
public final class ThemeUtils {

    private ThemeUtils() {
    }

    /**
     * The colour the theme gives attr, or defaultColorRes when the theme does not set it.
     */
    public static int resolveThemeAttr(@AttrRes int attr, Context context, @ColorRes int defaultColorRes) {
        TypedValue value = new TypedValue();
        if (context.getTheme().resolveAttribute(attr, value, true)) {
            // A non-zero resourceId means the attribute points at a colour resource, which is
            // loaded through ContextCompat; otherwise data holds a literal colour, such as one
            // written as a hex value in the theme.
            if (value.resourceId != 0) {
                return ContextCompat.getColor(context, value.resourceId);
            }
            return value.data;
        }
        return ContextCompat.getColor(context, defaultColorRes);
    }
}
