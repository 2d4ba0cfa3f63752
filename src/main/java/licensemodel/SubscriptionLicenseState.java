/*
 * Subscription license whose type is always ProSubs, whatever valid says; the product, purchase
 * id, expiry and validity are plain fields filled in after construction.
 */
package licensemodel;

import com.welvelix.license.business.model.LicenseType;

/**
 * A Pro subscription license: the subscribed product, the purchase it came from, its expiry
 * and whether the subscription is still valid.
 */
public class SubscriptionLicenseState extends LicenseInfo {
    public String productId;
    public String subscriptionId;
    public long expireTime;
    public boolean valid;

    @Override
    public LicenseType getLicenseType() {
        return LicenseType.ProSubs;
    }
}
