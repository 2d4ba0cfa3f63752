/*
 * Relays a finished SKU price load to the upgrade callback. On failure it logs the error, records
 * it in analytics and posts the listener notification to the manager's handler.
 */
package app.purchase;

import analytics.Analytics;

import app.ads2.ActionRunnable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Collections;

public final class SkuLoadCallback implements ProLicenseController.SkuPriceCallback {
    public final ProLicenseController manager;
    public final ProLicenseController.UpgradeCallback listener;

    /**
     * The listener may be null; onSkusReady then delivers nothing.
     */
    public SkuLoadCallback(ProLicenseController manager, ProLicenseController.UpgradeCallback listener) {
        this.manager = manager;
        this.listener = listener;
    }

    @Override
    public void onSkusReady(int status, ArrayList list) {
        // onPriceLoadingEnd always comes before onSkuItemsLoaded.
        if (listener != null) {
            listener.onPriceLoadingEnd();
            listener.onSkuItemsLoaded(status, list);
        }
    }

    @Override
    public void onSkusError(Exception error) {
        // The reason sent is error.getMessage(), which can be null. ActionRunnable receives the
        // listener and code 11 and runs on the handler's thread.
        ProLicenseController.LOG.error("load pab iab items sku failed, error ", error);
        Analytics analytics = Analytics.getInstance();
        HashMap analyticsMap = new HashMap<>(Collections.singletonMap("result", "failure"));
        analyticsMap.put("reason", error.getMessage());
        analytics.sendEvent("iab_items_load_result", analyticsMap);
        manager.handler.post(new ActionRunnable(listener, 11));
    }
}
