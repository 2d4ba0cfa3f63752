// Stand-in for Crashlytics' breadcrumb receiver of analytics events: it keeps the listeners registered with it.
package breadcrumb;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class BreadcrumbReceiver implements BreadcrumbSource {
    public final List<BreadcrumbListener> listeners = new CopyOnWriteArrayList<>();

    @Override
    public void addListener(BreadcrumbListener listener) {
        // Keeps every listener; the Crashlytics receiver holds only the last one registered.
        listeners.add(listener);
    }
}
