// Stand-in for Crashlytics' disabled breadcrumb source, used while analytics is not available: it keeps no listener.
package breadcrumb;

public final class DisabledBreadcrumbSource implements BreadcrumbSource {
    @Override
    public void addListener(BreadcrumbListener listener) {
    }
}
