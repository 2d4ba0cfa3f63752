package app.purchase;

import com.welvelix.photoeditor.more.customerback.ui.activity.PushUpgradeActivity.PushUpgradeCallback;

import analytics.Analytics;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Collections;

public final class PushUpgradeSkuLoadCallback implements ProLicenseController.SkuPriceCallback {
    public final ProLicenseController manager;
    public final ProLicenseController.UpgradeCallback listener;

    /**
     * The listener is stored as an UpgradeCallback, so a PushUpgradeCallback must also be one.
     */
    public PushUpgradeSkuLoadCallback(ProLicenseController manager, PushUpgradeCallback listener) {
        this.manager = manager;
        this.listener = listener;
    }

    @Override
    public void onSkusReady(int status, ArrayList list) {
        // onSkuLoadEnd always comes before onSkusLoaded. Nothing is delivered when the listener is
        // null.
        if (listener != null) {
            listener.onSkuLoadEnd();
            listener.onSkusLoaded(status, list);
        }
    }

    @Override
    public void onSkusError(Exception error) {
        ProLicenseController.LOG.error("load pab iab items sku failed, error ", error);
        Analytics analytics = Analytics.getInstance();
        HashMap analyticsMap = new HashMap<>(Collections.singletonMap("result", "failure"));
        // If getMessage() returns null, the reason is stored as null.
        analyticsMap.put("reason", error.getMessage());
        analytics.sendEvent("iab_items_load_result", analyticsMap);
        // The error is logged and recorded right away. The listener is only notified through a
        // post on the controller's handler.
        manager.handler.post(new androidx.constraintlayout.helper.widget.TaskDispatchRunnable(listener, 10));
    }
}
