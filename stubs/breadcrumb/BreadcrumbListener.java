// Stand-in for Crashlytics' breadcrumb handler: what registers with a breadcrumb source.
package breadcrumb;

/**
 * Declares no method, unlike Crashlytics' BreadcrumbHandler, which receives each breadcrumb
 * string.
 */
public interface BreadcrumbListener {
}
