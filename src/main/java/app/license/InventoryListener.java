/*
 * Reconciles the locally stored license with the purchase lists returned by a billing inventory
 * query. A stored LicenseInfoImpl from a PLAY_PRO_IAB source with no in-app purchases left is
 * replaced by a free license. A stored PLAY_PRO_IAB subscription with an empty history list or a
 * past expiry time is handed to a background task. Failures and missing lists are only logged.
 */
package app.license;

import app.ads2.ActionTask;
import app.core.Logger2;
import licensemodel.FreeLicenseState;
import licensemodel.LicenseInfo;
import licensemodel.LicenseInfoImpl;
import licensemodel.SubscriptionLicenseState;

import billing.verify.PurchaseLists;

import com.android.billingclient.api.Purchase;
import com.welvelix.license.business.IabController;
import com.welvelix.license.business.model.LicenseSourceType;
import com.welvelix.license.business.model.LicenseStatus;

import java.util.List;

public final class InventoryListener implements IabController.ProductQueryCallback {
    public final LicenseManager manager;

    public InventoryListener(LicenseManager pro) {
        this.manager = pro;
    }

    @Override
    public final void onFailure(IabController.BillingError error) {
        LicenseManager.LOG.debug("failed to get user inventory");
    }

    @Override
    public final void onSuccess(PurchaseLists purchaseLists) {
        Logger2 log = LicenseManager.LOG;
        log.debug("==> onQueryInventoryFinished");
        if (null == purchaseLists) {
            log.debug("failed to get user inventory");
            return;
        }

        List<Purchase> purchaseInappList = purchaseLists.purchases;
        if (null == purchaseInappList) {
            log.debug("purchaseInappList should not be null");
            return;
        }

        List<Purchase> purchaseSubsList = purchaseLists.historyPurchases;
        if (null == purchaseSubsList) {
            log.debug("purchaseSubsList should not be null");
            return;
        }
        LicenseInfo licenseInfo = manager.store.getLicenseInfo();
        boolean isInappLicense = licenseInfo instanceof LicenseInfoImpl;
        // For example, a LicenseInfoImpl with source PLAY_PRO_IAB and zero entries in purchases is
        // saved back as a FreeLicenseState with source NONE and status OK, and the subscription
        // check is skipped.
        if (isInappLicense && licenseInfo.sourceType == LicenseSourceType.PLAY_PRO_IAB
                && purchaseInappList.size() == 0) {
            LicenseInfo info = new FreeLicenseState();
            info.sourceType = LicenseSourceType.NONE;
            info.status = LicenseStatus.OK;
            manager.store.saveLicenseInfo(info);
            return;
        }

        boolean isPlaySubscription = licenseInfo instanceof SubscriptionLicenseState
                && licenseInfo.sourceType == LicenseSourceType.PLAY_PRO_IAB;
        // Expiry compares expireTime with the current epoch milliseconds; a value one millisecond
        // in the past already counts as expired, even when the history list is not empty.
        if (isPlaySubscription && (purchaseSubsList.size() == 0
                || ((SubscriptionLicenseState) licenseInfo).expireTime < System.currentTimeMillis())) {
            log.debug("local subs expired");
            SubscriptionLicenseState subscriptionLicenseState = (SubscriptionLicenseState) licenseInfo;
            // The subscription follow-up runs on a fresh thread, so this callback returns without
            // waiting for it.
            new Thread(new ActionTask(11, this, subscriptionLicenseState)).start();
        }
    }

}
