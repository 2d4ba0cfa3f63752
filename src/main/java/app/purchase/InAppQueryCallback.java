/*
 * Receives the result of the server-side product check for a Play in-app Pro purchase. Whether the
 * check reports a status or fails, it logs the outcome and asks the optional upgrade callback to
 * refresh the UI.
 */
package app.purchase;

import app.billing.PurchaseController;

public final class InAppQueryCallback implements PurchaseController.ProductCheckListener {
    public final ProLicenseController.UpgradeCallback callback;

    public InAppQueryCallback(ProLicenseController.UpgradeCallback upgradeCallback) {
        this.callback = upgradeCallback;
    }

    @Override
    public void onResult(boolean isActive) {
        ProLicenseController.LOG.error("handleIabProInAppPurchaseInfo isActive: "
                + isActive, null);
        if (callback != null) {
            callback.onRefreshUi();
        }
    }

    @Override
    public void onFailure() {
        ProLicenseController.LOG.error("handleIabProInAppPurchaseInfo: error", null);
        if (callback != null) {
            callback.onRefreshUi();
        }
    }
}
