// Stand-in for Crashlytics' analytics connector listener: the event and breadcrumb receivers it hands events to.
package d5;

import breadcrumb.BreadcrumbReceiver;

public final class b_2 {
    public volatile f5.c a;
    public volatile BreadcrumbReceiver b;
}
