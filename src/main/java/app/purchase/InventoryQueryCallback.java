/*
 * Handles the answer to an inventory query made before a pro upgrade, and decides whether to
 * restore an existing purchase or start a new one. Both outcomes are posted on the manager's
 * handler with a delay, so listener callbacks come no sooner than 2000 ms after startTime. When a
 * listener is present, onPurchaseEnd is its first call. On success, an in-app SKU is matched
 * against the current purchases and a subscription SKU against the history purchases. The first
 * entry found goes to the matching ProLicenseController handler; otherwise manager.startPurchase
 * is called with the stored activity, SKU and source.
 */
package app.purchase;

import android.app.Activity;
import android.os.SystemClock;

import androidx.fragment.app.FragmentActivity;

import billing.verify.PurchaseLists;

import com.android.billingclient.api.Purchase;
import com.welvelix.license.business.IabController;
import com.welvelix.license.business.model.ThinkSku;

import java.util.List;

public final class InventoryQueryCallback implements IabController.ProductQueryCallback {

    public final ProLicenseController manager;
    public final long startTime;
    public final ProLicenseController.UpgradeCallback listener;
    public final ThinkSku sku;
    public final Activity activity;
    public final String source;

    public InventoryQueryCallback(ProLicenseController manager,
                                  long startTime,
                                  ProLicenseController.UpgradeCallback listener,
                                  ThinkSku sku,
                                  FragmentActivity activity,
                                  String source) {
        this.manager = manager;
        this.startTime = startTime;
        this.listener = listener;
        this.sku = sku;
        this.activity = activity;
        this.source = source;
    }

    @Override
    public void onFailure(final IabController.BillingError error) {
        ProLicenseController.LOG.debug("failed to get user inventory");

        // Pads the wait to 2000 ms from startTime: a query that took 500 ms is delayed 1500 ms,
        // and one that took 2500 ms gives -500, which is clamped to 0.
        long costTime = SystemClock.elapsedRealtime() - startTime;
        long remainTime = 2000 - costTime;
        if (remainTime < 0) {
            remainTime = 0;
        }
        manager.handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onPurchaseEnd();
                    // ServiceUnavailable gets its own callback; any other error is reported as an
                    // inventory failure.
                    if (error == IabController.BillingError.ServiceUnavailable) {
                        listener.onServiceUnavailable();
                    } else {
                        listener.onInventoryFailed();
                    }
                }
            }
        }, remainTime);
    }

    @Override
    public void onSuccess(final PurchaseLists inventory) {
        long costTime = SystemClock.elapsedRealtime() - startTime;
        long remainTime = 2000 - costTime;
        if (remainTime < 0) {
            remainTime = 0;
        }
        manager.handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onPurchaseEnd();
                }

                // A null inventory ends the flow after onPurchaseEnd, with neither a restore nor a
                // new purchase.
                if (inventory == null) {
                    ProLicenseController.LOG.debug("user inventory should not be null");
                    return;
                }
                List<Purchase> purchases = inventory.purchases;
                List<Purchase> subPurchases = inventory.historyPurchases;
                ThinkSku.SkuType skuType = sku.skuType;
                // SKU types other than ProInApp and ProSubs do nothing beyond onPurchaseEnd.
                if (skuType == ThinkSku.SkuType.ProInApp) {
                    // Only the first purchase is used and further entries are ignored;
                    // startPurchase runs even when the listener is null.
                    if (purchases != null && purchases.size() > 0) {
                        // you already have this item
                        Purchase purchase = purchases.get(0);
                        ProLicenseController.handleIabProInAppPurchaseInfo(manager, purchase, listener);
                    } else {
                        // buy
                        manager.startPurchase(activity, sku, source, listener);
                    }
                } else if (skuType == ThinkSku.SkuType.ProSubs) {
                    if (subPurchases != null && subPurchases.size() > 0) {
                        Purchase purchase = subPurchases.get(0);
                        ProLicenseController.handleIabProSubPurchaseInfo(manager, purchase, listener);
                    } else {
                        manager.startPurchase(activity, sku, source, listener);
                    }
                }
            }
        }, remainTime);
    }
}
