/*
 * Holds the immutable product id and discount shared by both kinds of product; subclasses only say
 * whether it is an in-app item or a subscription.
 */
package licensemodel;

import com.welvelix.license.business.model.IabItemInfos;

/**
 * One purchasable product of the server product list.
 */
public abstract class ProductItem {
    public final String productId;
    public final double discountPercent;

    public ProductItem(String productId, double discountPercent) {
        this.productId = productId;
        this.discountPercent = discountPercent;
    }

    public abstract IabItemInfos.IabProductItemType getItemType();
}
