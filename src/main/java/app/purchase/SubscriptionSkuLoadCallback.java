/*
 * Delivers loaded subscription SKU prices to an optional upgrade callback, and reports load
 * errors.
 */
package app.purchase;

import analytics.Analytics;


import java.util.ArrayList;
import java.util.HashMap;
import java.util.Collections;

public final class SubscriptionSkuLoadCallback implements ProLicenseController.SkuPriceCallback {
    public final ProLicenseController manager;
    public final ProLicenseController.UpgradeCallback listener;

    /**
     * The listener may be null.
     */
    public SubscriptionSkuLoadCallback(ProLicenseController manager, ProLicenseController.UpgradeCallback listener) {
        this.manager = manager;
        this.listener = listener;
    }

    @Override
    public void onSkusReady(int status, ArrayList list) {
        // onPriceLoadingEnd always comes before onSkuItemsLoaded. With no listener the SKUs are dropped.
        if (listener != null) {
            listener.onPriceLoadingEnd();
            listener.onSkuItemsLoaded(status, list);
        }
    }

    @Override
    public void onSkusError(Exception error) {
        // Logs the failure and sends an analytics event whose reason is the exception message,
        // which may be null. It then posts an ActionRunnable with the listener and code 11 on the
        // manager's handler, so the listener is told on that thread.
        ProLicenseController.LOG.error("load pab iab items sku failed, error ", error);
        Analytics analytics = Analytics.getInstance();
        HashMap analyticsMap = new HashMap<>(Collections.singletonMap("result", "failure"));
        analyticsMap.put("reason", error.getMessage());
        analytics.sendEvent("iab_items_load_result", analyticsMap);
        manager.handler.post(new app.ads2.ActionRunnable(listener, 11));
    }
}
