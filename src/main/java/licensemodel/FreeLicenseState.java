/*
 * Concrete license whose type is always Free; its source and status keep LicenseInfo's defaults.
 */
package licensemodel;

import com.welvelix.license.business.model.LicenseType;

/**
 * The free license, held when there is no Pro purchase.
 */
public class FreeLicenseState extends LicenseInfo {
    @Override
    public LicenseType getLicenseType() {
        return LicenseType.Free;
    }
}
