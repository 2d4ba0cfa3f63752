// Stand-in for Crashlytics' deferred analytics proxy: its breadcrumb source, the listeners waiting for analytics, and its event logger.
package analytics;

import java.util.ArrayList;
import java.util.List;

import breadcrumb.BreadcrumbListener;
import breadcrumb.BreadcrumbSource;
import breadcrumb.DisabledBreadcrumbSource;

public final class DeferredAnalyticsProxy {
    public volatile f5.c eventLogger;
    public volatile BreadcrumbSource breadcrumbSource = new DisabledBreadcrumbSource();
    public final List<BreadcrumbListener> pendingListeners = new ArrayList<>();
}
