/*
 * Subscription product. The billing period is fixed at construction, while the trial flag and day
 * count are mutable and start off and zero, so a product built without trial data reads as having
 * no trial.
 */
package licensemodel;

import com.welvelix.license.business.model.BillingPeriod;
import com.welvelix.license.business.model.IabItemInfos;

/**
 * A product sold as a Play subscription, with its billing period and free trial.
 */
public class SubsPriceInfo extends ProductItem {
    public final BillingPeriod billingPeriod;
    public boolean supportFreeTrial = false;
    public int freeTrialDays = 0;

    public SubsPriceInfo(String productId, BillingPeriod billingPeriod, double discountPercent) {
        super(productId, discountPercent);
        this.billingPeriod = billingPeriod;
    }

    @Override
    public IabItemInfos.IabProductItemType getItemType() {
        return IabItemInfos.IabProductItemType.SUBS;
    }
}
