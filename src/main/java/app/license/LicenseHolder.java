/*
 * Process-wide slot for the shared LicenseManager; volatile makes a write visible to other
 * threads.
 */
package app.license;

public final class LicenseHolder {
    public static volatile LicenseManager licenseManager;
}
