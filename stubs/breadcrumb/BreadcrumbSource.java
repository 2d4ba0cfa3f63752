// Stand-in for Crashlytics' breadcrumb source: listeners register with it.
package breadcrumb;

public interface BreadcrumbSource {
    void addListener(BreadcrumbListener listener);
}
