/*
 * Handles a failed SKU price load for a RalviLinPresenter. It logs the error and sends a failure
 * analytics event with the exception message as the reason. It then tells the view on the main
 * thread.
 */
package com.welvelix.license.ui.presenter;

import license.upgrade.view.LicenseViewCallback;

import java.util.HashMap;

import analytics.Analytics;

public final class PresenterLoadSkuCallback implements RalviLinPresenter.LoadSkuCallback {
    public final RalviLinPresenter presenter;

    public PresenterLoadSkuCallback(RalviLinPresenter presenterObj) {
        super();
        this.presenter = presenterObj;
    }

    public final void onLoadSkuFailed(Exception ex) {
        RalviLinPresenter.LOG.error("load pab iab items sku failed, error ", ex);

        Analytics analytics = Analytics.getInstance();
        HashMap params = new HashMap();
        params.put("result", "failure");
        params.put("reason", ex.getMessage());
        analytics.sendEvent("iab_items_load_result", params);

        // The view is read when the runnable runs, not when it is posted, so a view detached in
        // between is skipped.
        presenter.mainHandler.post(() -> {
            LicenseViewCallback view = presenter.view;
            if (view != null) {
                view.showPriceLoadFailed();
            }
        });
    }
}
