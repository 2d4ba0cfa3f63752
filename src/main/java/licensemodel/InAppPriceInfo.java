/*
 * ProductItem whose item type is always INAPP; it adds no fields, so only that type tells it apart
 * from a subscription.
 */
package licensemodel;

import com.welvelix.license.business.model.IabItemInfos;

/**
 * A product sold as a Play in-app (lifetime) purchase.
 */
public class InAppPriceInfo extends ProductItem {
    public InAppPriceInfo(String productId, double discountPercent) {
        super(productId, discountPercent);
    }

    @Override
    public IabItemInfos.IabProductItemType getItemType() {
        return IabItemInfos.IabProductItemType.INAPP;
    }
}
