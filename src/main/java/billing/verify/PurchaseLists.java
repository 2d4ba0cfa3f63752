/*
 * Pairs the current purchases with the purchase history in one holder with final fields; both
 * lists are stored as given, not copied.
 */
package billing.verify;

import androidx.annotation.NonNull;

import com.android.billingclient.api.Purchase;

import java.util.List;

public final class PurchaseLists {
    public final List<Purchase> historyPurchases;
    public final List<Purchase> purchases;

    public PurchaseLists(@NonNull List<Purchase> purchases, @NonNull List<Purchase> historyPurchases) {
        this.purchases = purchases;
        this.historyPurchases = historyPurchases;
    }
}
