/*
 * Handles the result of the subscription status query started for a Play subscription purchase. A
 * valid state is saved as the license and the UI is refreshed; an invalid one is reported through
 * onSubInvalid. Every outcome, failure included, first calls onQueryFinished on the optional
 * callback.
 */
package app.purchase;

import app.billing.PurchaseController;
import licensemodel.SubscriptionLicenseState;

public final class SubsQueryListener implements PurchaseController.PurchaseInfoListener {
    public final ProLicenseController controller;
    public final ProLicenseController.UpgradeCallback callback;

    public SubsQueryListener(ProLicenseController licenseController,
                             ProLicenseController.UpgradeCallback upgradeCallback) {
        this.controller = licenseController;
        this.callback = upgradeCallback;
    }

    @Override
    public void onFailure() {
        ProLicenseController.LOG.error("====> Query user purchase failed", null);
        if (callback != null) {
            callback.onQueryFinished();
        }
    }

    @Override
    public void onSuccess(SubscriptionLicenseState licenseState) {
        ProLicenseController.LOG.debug("====> Query user purchase Success");
        ProLicenseController.LOG.error(licenseState.expireTime + " " + System.currentTimeMillis(), null);
        // Only a valid state replaces the stored license info; an invalid state or a failed query
        // leaves it untouched.
        boolean valid = licenseState.valid;
        if (valid) {
            controller.licenseManager.saveLicenseInfo(licenseState);
            if (callback != null) {
                callback.onQueryFinished();
                callback.onRefreshUi();
            }
        } else {
            ProLicenseController.LOG.error("Pro subs is invalid now", null);
            if (callback != null) {
                callback.onQueryFinished();
                callback.onSubInvalid();
            }
        }
    }
}
