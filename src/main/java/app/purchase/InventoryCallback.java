/*
 * Handles the result of the user-inventory query that runs after SKUs load, and sends at most one
 * found purchase to ProLicenseController. Current purchases take priority over history. The first
 * entry of purchases goes to handleIabProInAppPurchaseInfo; otherwise the first entry of
 * historyPurchases goes to handleIabProSubPurchaseInfo. When shouldDelay is true, the outcome is
 * instead posted on the controller's handler so the callback runs no sooner than 2000 ms after
 * startTime.
 */
package app.purchase;

import android.os.SystemClock;

import com.android.billingclient.api.Purchase;
import com.welvelix.license.business.IabController;

import billing.verify.PurchaseLists;

import java.util.List;

public final class InventoryCallback implements IabController.ProductQueryCallback {
    public final ProLicenseController controller;
    /**
     * Reading of SystemClock.elapsedRealtime() taken just before the query started, so the elapsed
     * time compares against later elapsedRealtime values and ignores wall-clock changes.
     */
    public final long startTime;
    public final boolean shouldDelay;
    public final ProLicenseController.UpgradeCallback callback;

    public InventoryCallback(ProLicenseController licenseController,
                             long startTime,
                             ProLicenseController.UpgradeCallback upgradeCallback) {
        this.controller = licenseController;
        this.startTime = startTime;
        this.shouldDelay = false;
        this.callback = upgradeCallback;
    }

    @Override
    public void onSuccess(final PurchaseLists lists) {
        if (shouldDelay) {
            long endTime = SystemClock.elapsedRealtime();
            long delay = endTime - startTime;
            // Pads the wait to a 2000 ms minimum. If the query took 500 ms, delay becomes 1500. If
            // it took 2500 ms, delay becomes 0 and the runnable is posted at once.
            if (delay < 2000) {
                delay = 2000 - delay;
            } else {
                delay = 0;
            }

            controller.handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // onInventoryQueried fires before the null check, so the callback learns the
                    // query ended even when lists is null.
                    if (callback != null) {
                        callback.onInventoryQueried();
                    }

                    if (lists == null) {
                        ProLicenseController.LOG.debug("user inventory should not be null");
                        return;
                    }

                    List<Purchase> purchases = lists.purchases;
                    // Only the first purchase is used, and each match returns, so at most one
                    // handler runs per result.
                    if (purchases != null && purchases.size() > 0) {
                        ProLicenseController.LOG.debug("====> go to handleIabProInAppPurchaseInfo");
                        ProLicenseController.handleIabProInAppPurchaseInfo(controller, purchases.get(0), callback);
                        return;
                    }

                    List<Purchase> historyPurchases = lists.historyPurchases;
                    if (historyPurchases != null && historyPurchases.size() > 0) {
                        ProLicenseController.LOG.debug("====> go to SubsPurchases check handleIabProSubPurchaseInfo");
                        ProLicenseController.handleIabProSubPurchaseInfo(controller, historyPurchases.get(0), callback);
                        return;
                    }

                    // Reached only when both lists are null or empty.
                    if (callback != null) {
                        callback.onNoPurchaseFound();
                    }
                }
            }, delay);
        } else {
            // In this branch, a null lists or lists with no purchases end without any callback.
            if (lists == null) {
                ProLicenseController.LOG.debug("failed to get user inventory");
                return;
            }

            List<Purchase> purchases = lists.purchases;
            if (purchases != null && purchases.size() > 0) {
                ProLicenseController.LOG.debug("====> go to handleIabProInAppPurchaseInfo");
                ProLicenseController.handleIabProInAppPurchaseInfo(controller, purchases.get(0), callback);
                return;
            }

            List<Purchase> historyPurchases = lists.historyPurchases;
            // A history entry is treated as a subscription and goes to the subscription handler
            // with its own order bookkeeping.
            if (historyPurchases != null && historyPurchases.size() > 0) {
                ProLicenseController.LOG.debug("====> go to SubsPurchases check handleIabProSubPurchaseInfo");
                ProLicenseController.handleIabProSubPurchaseInfo(controller, historyPurchases.get(0), callback);
            }
        }
    }

    @Override
    public void onFailure(final IabController.BillingError error) {
        ProLicenseController.LOG.debug("failed to get user inventory");

        if (shouldDelay) {
            long endTime = SystemClock.elapsedRealtime();
            long delay = endTime - startTime;
            if (delay < 2000) {
                delay = 2000 - delay;
            } else {
                delay = 0;
            }

            controller.handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (callback != null) {
                        callback.onInventoryQueried();
                        // ServiceUnavailable gets its own callback. Every other BillingError maps
                        // to onInventoryFailed; both are sent after onInventoryQueried.
                        if (error == IabController.BillingError.ServiceUnavailable) {
                            callback.onServiceUnavailable();
                        } else {
                            callback.onInventoryFailed();
                        }
                    }
                }
            }, delay);
        }
    }
}
