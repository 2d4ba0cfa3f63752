/*
 * Returns the first SKU of a purchase, or null when it lists none; any further SKUs are ignored.
 */
package billing.verify;

import androidx.annotation.NonNull;

import com.android.billingclient.api.Purchase;

import java.util.ArrayList;

public final class PurchaseHelper {
    public static String getFirstSku(@NonNull Purchase purchase) {
        ArrayList<String> skus = purchase.getSkus();
        if (skus.size() > 0) {
            return skus.get(0);
        }
        return null;
    }
}
