/*
 * Base of the license states: each subclass fixes the type, while source and status are open
 * fields that start as NONE and OK.
 */
package licensemodel;

import com.welvelix.license.business.model.LicenseSourceType;
import com.welvelix.license.business.model.LicenseStatus;
import com.welvelix.license.business.model.LicenseType;

/**
 * The license the user holds: its type, where it came from and its status.
 */
public abstract class LicenseInfo {
    public LicenseSourceType sourceType = LicenseSourceType.NONE;
    public LicenseStatus status = LicenseStatus.OK;

    public abstract LicenseType getLicenseType();
}
