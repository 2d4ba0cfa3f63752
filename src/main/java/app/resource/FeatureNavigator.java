/*
 * Opens a cross-promoted feature through AppUtils.openCrossPromotion, then logs an analytics
 * event. The event name depends on the feature key and on whether that call returned true. The
 * class holds no state, and navigate is static.
 */
package app.resource;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;

import app.util.AppUtils;

import analytics.Analytics;

public final class FeatureNavigator extends ViewModel {
    public static void navigate(@NonNull String deepLink,
                                 @NonNull String prefKey
    ) {
        boolean exist = AppUtils.openCrossPromotion(deepLink, prefKey);
        String analyticsKey = null;
        // Only these four keys are handled. Any other key leaves analyticsKey null, so no event is
        // sent. For example, "slideshow" with exist false sends "go_install_slideshow".
        switch (prefKey) {
            case "video_edit":
                if (exist) {
                    analyticsKey = "go_video_edit";
                } else {
                    analyticsKey = "go_install_video_edit";
                }
                break;
            case "video_collage":
                if (exist) {
                    analyticsKey = "go_video_collage";
                } else {
                    analyticsKey = "go_install_video_collage";
                }
                break;
            case "slideshow":
                if (exist) {
                    analyticsKey = "go_slideshow";
                } else {
                    analyticsKey = "go_install_slideshow";
                }
                break;
            case "ai_enhanced":
                if (exist) {
                    analyticsKey = "go_ai_enhance";
                } else {
                    analyticsKey = "go_install_ai_enabled";
                }
                break;
        }
        if (!TextUtils.isEmpty(analyticsKey)) {
            Analytics.getInstance().sendEvent(analyticsKey, null);
        }
    }
}
