/*
 * Shared base for Tracker implementations that turns page-view, page-create and main-page calls
 * into named events carrying the activity's class names, then hands them to the subclass's
 * trackEvent. The foreground, background and flush hooks are final no-ops, so subclasses cannot
 * replace them.
 */
package app.analytics;

import android.app.Activity;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.Collections;

/**
 * 公共的默认实现，各渠道直接继承它
 */
public abstract class BaseTracker implements Tracker {
    @Override
    public final void trackPageView(Activity activity) {
        String type = activity.getClass().getName();
        String typeSimple = activity.getClass().getSimpleName();
        if (TextUtils.isEmpty(type)) {
            return;
        }
        Map<String, Object> params = new HashMap<>(Collections.singletonMap("view_name", type));
        // The simple name is empty for anonymous classes, so in that case only view_name is sent;
        // trackPageCreate below puts both keys unconditionally.
        if (!TextUtils.isEmpty(typeSimple)) {
            params.put("view_simple_name", typeSimple);

        }
        trackEvent("page_view", params);
    }

    @Override
    public final void onForeground() {}

    @Override
    public void trackEnterMainPage() {
        trackEvent("enter_main_page", null);
    }

    @Override
    public final void onBackground() {}
    @Override
    public final void trackPageCreate(Activity activity) {
        Map<String, Object> params = new HashMap<>();
        params.put("view_name", activity.getClass().getName());
        params.put("view_simple_name", activity.getClass().getSimpleName());
        trackEvent("page_view_create", params);
    }

    @Override
    public final void flush() {}
}
