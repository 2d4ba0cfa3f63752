/*
 * License state whose type is always ProLifetime; it adds nothing else to LicenseInfo.
 */
package licensemodel;

import com.welvelix.license.business.model.LicenseType;

/**
 * A lifetime Pro license bought as a Play in-app product.
 */
public class LicenseInfoImpl extends LicenseInfo {
    @Override
    public LicenseType getLicenseType() {
        return LicenseType.ProLifetime;
    }
}
