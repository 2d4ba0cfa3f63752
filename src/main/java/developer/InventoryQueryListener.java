/*
 * Handles an inventory query from the developer menu. Errors are only logged. On success, the
 * first returned purchase, if it is not pending, is consumed through the activity's IabController.
 * What happens depends on the controller's client state: after successful setup it consumes at
 * once; while initialising or setting up it stores the purchase and callback as pending on the
 * controller; after failed setup or disposal it logs an error.
 */
package developer;

import com.android.billingclient.api.Purchase;
import com.welvelix.license.business.IabController;
import com.welvelix.photoeditor.main.ui.activity.developer.DeveloperMainMenuActivity;

import java.util.List;

import app.core.Logger2;
import billing.verify.PurchaseLists;

public final class InventoryQueryListener implements IabController.ProductQueryCallback {

    public final DeveloperMainMenuActivity activity;

    public InventoryQueryListener(final DeveloperMainMenuActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFailure(final IabController.BillingError error) {
        DeveloperMainMenuActivity.logger.error("onQueryError = " + error, null);
    }

    @Override
    public final void onSuccess(final PurchaseLists result) {
        Logger2 log = DeveloperMainMenuActivity.logger;
        log.info("onQueryInventoryFinished");
        if (result != null) {
            List purchases = result.purchases;
            if (purchases != null && purchases.size() > 0) {
                // Only the first purchase in the list is examined; any others are left untouched
                // by this listener.
                Purchase purchase = (Purchase) purchases.get(0);
                // Every state other than PENDING qualifies, so a purchased item goes on to
                // consumption.
                boolean purchased = purchase.getPurchaseState() != Purchase.PurchaseState.PENDING;
                if (purchased) {
                    IabController iabController = this.activity.iabController;
                    // The anonymous callback overrides nothing, so this listener takes no action
                    // on the consume result.
                    IabController.ConsumeCallback consumeCallback = new IabController.ConsumeCallback() {
                    };
                    if (iabController.clientState != IabController.ClientState.SetupFailed
                            && iabController.clientState != IabController.ClientState.Disposed) {
                        if (iabController.clientState != IabController.ClientState.Inited
                                && iabController.clientState != IabController.ClientState.SettingUp) {
                            // A client state not matched by any of these checks falls through
                            // without consuming or storing the purchase.
                            if (iabController.clientState == IabController.ClientState.SetupSucceeded) {
                                iabController.consumePurchase(purchase, consumeCallback);
                            }
                        } else {
                            // Not set up yet: keep the purchase so it is consumed after setup
                            IabController.LOG.debug("IabHelper is not setup, do query after setup complete");
                            iabController.pendingIntentPurchase = purchase;
                            iabController.pendingIntentConsumeCallback = consumeCallback;
                        }
                    } else {
                        IabController.LOG.error("queryPrice failed, mIabClientState: " + iabController.clientState, null);
                        log.info("onConsumeFinished result = false");
                    }
                }
            }
        }

    }
}
