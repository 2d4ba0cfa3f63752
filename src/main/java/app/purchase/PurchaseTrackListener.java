/*
 * Logs whether background tracking of a handled Play subscription purchase succeeded or failed;
 * nothing else happens.
 */
package app.purchase;

import app.billing.PurchaseController;

public final class PurchaseTrackListener implements PurchaseController.PurchaseCallback {
    @Override
    public void onSuccess() {
        ProLicenseController.LOG.error("====> Track user purchase success", null);
    }

    @Override
    public void onFailure() {
        ProLicenseController.LOG.error("====> Track user purchase failed", null);
    }
}
