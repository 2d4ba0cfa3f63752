/*
 * Receives the result of the Play price query started by RalviLinPresenter.showSkuList and turns
 * the returned Play details into ThinkSku objects, one for each configured product that has
 * details. The configured products arrive as a LinkedHashMap keyed by product id, so the SKU list
 * keeps the configuration order. On success the list and summary are posted to the view through
 * the main handler. Failures and empty results go to PresenterLoadSkuCallback.onLoadSkuFailed.
 */
package com.welvelix.license.ui.presenter;

import com.welvelix.license.business.IabController;
import com.welvelix.license.business.model.BillingPeriod;
import com.welvelix.license.business.model.IabItemInfoListSummary;
import com.welvelix.license.business.model.LicenseType;
import com.welvelix.license.business.model.ThinkSku;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import app.billing.LicenseConfig;
import app.core.CrashReporter;
import licensemodel.InAppPriceInfo;
import licensemodel.LicenseInfo;
import licensemodel.ProductItem;
import licensemodel.SubsPriceInfo;
import license.upgrade.view.LicenseViewCallback;

public final class PriceQueryCallback implements IabController.MultiProductQueryCallback {
    public final RalviLinPresenter.LoadSkuCallback loadCallback;
    public final RalviLinPresenter presenter;
    public final Map productMap;
    public final IabItemInfoListSummary summary;

    /**
     * The callback parameter is the concrete PresenterLoadSkuCallback, and both handlers later
     * cast loadCallback back to that type.
     */
    public PriceQueryCallback(RalviLinPresenter presenterObj, PresenterLoadSkuCallback callback, LinkedHashMap linkedHashMap,
                              IabItemInfoListSummary iabItemInfoListSummary) {
        super();

        this.presenter = presenterObj;
        this.loadCallback = callback;
        this.productMap = linkedHashMap;
        this.summary = iabItemInfoListSummary;
    }

    @Override
    public final void onFailure(IabController.BillingError errorCode) {
        // Only the BillingError constant name reaches the exception message, which later becomes
        // the analytics reason.
        Exception ex = new Exception("BillingError : " + errorCode.name());
        RalviLinPresenter.LoadSkuCallback callback = this.loadCallback;
        ((PresenterLoadSkuCallback) callback).onLoadSkuFailed(ex);
    }

    @Override
    public final void onSuccess(HashMap map) {
        RalviLinPresenter.LOG.debug("=== onQueryPricesFinished ");
        RalviLinPresenter.LoadSkuCallback callback = this.loadCallback;
        // A null or empty result is treated as a failure with the message "Empty sku Price Info"
        // instead of showing an empty list.
        if (map != null && map.size() != 0) {
            ArrayList arrayList = new ArrayList();
            for (Map.Entry entry : (Set<Map.Entry>) productMap.entrySet()) {
                String id = (String) entry.getKey();
                ProductItem priceInfo = (ProductItem) entry.getValue();
                ThinkSku.PlaySkuDetailInfo skuDetailInfo = (ThinkSku.PlaySkuDetailInfo) map.get(id);
                // A configured product with no Play details is left out of the list. The report
                // names the missing id and every id Play returned, each followed by a comma, such
                // as "a,b,".
                if (skuDetailInfo == null) {
                    RalviLinPresenter.LOG.error("Get null priceInfo from iabProductId: iabProductId", null);
                    StringBuilder responseId = new StringBuilder();
                    for (String responseKey : (Set<String>) map.keySet()) {
                        responseId.append(responseKey).append(",");
                    }
                    CrashReporter.getInstance().reportException(new IllegalStateException("Get null priceInfo from iabProductId: " + id + ", responseId: " + responseId));

                } else {
                    ThinkSku thinkSku;
                    // Subscription items copy their billing period, and copy the trial days only
                    // when a free trial is supported. In-app items get LIFETIME with amount 0.
                    if (priceInfo instanceof SubsPriceInfo) {
                        thinkSku = new ThinkSku(ThinkSku.SkuType.ProSubs, id, skuDetailInfo);
                        SubsPriceInfo subsInfo = (SubsPriceInfo) priceInfo;
                        thinkSku.billingPeriod = subsInfo.billingPeriod;
                        if (subsInfo.supportFreeTrial) {
                            thinkSku.supportFreeTrial = true;
                            thinkSku.freeTrialDays = subsInfo.freeTrialDays;
                        }
                    } else if (priceInfo instanceof InAppPriceInfo) {
                        thinkSku = new ThinkSku(ThinkSku.SkuType.ProInApp, id, skuDetailInfo);
                        thinkSku.billingPeriod = new BillingPeriod(BillingPeriod.PeriodType.LIFETIME, 0);
                    } else {
                        thinkSku = null;
                    }

                    if (thinkSku != null) {
                        // With the 0.001 threshold, a value of 0.0005 leaves discountPercent at
                        // 0.0, while 0.25 is copied unchanged.
                        double discount = priceInfo.discountPercent;
                        // 只有明显的折扣才记录
                        if (discount > 0.001) {
                            thinkSku.discountPercent = discount;
                        }
                    }

                    arrayList.add(thinkSku);
                }
            }

            PresenterLoadSkuCallback presenterCallback = (PresenterLoadSkuCallback) callback;
            RalviLinPresenter.LOG.debug("==> loadPlayIabProductSku, onQueryIabProductSkuFinished");
            // The view and handler come from the presenter held by the load callback, which is the
            // same presenter passed to this object's constructor in showSkuList.
            RalviLinPresenter presenter = presenterCallback.presenter;
            LicenseViewCallback view = presenter.view;
            if (view != null) {
                presenter.mainHandler.post(() -> view.showIabItemsSkuList(arrayList, summary));
            }

            RalviLinPresenter presenter1 = this.presenter;
            LicenseInfo licenseInfo = presenter1.licenseManager.getLicenseInfo();
            // Evaluates as (no license info, or a non-Pro license with no stored Pro in-app order)
            // and debug enabled. Only then does it run setDiscountVisible(false), the silent
            // purchase query that may apply an existing purchase.
            if ((licenseInfo == null || !LicenseType.isProLicenseType(licenseInfo.getLicenseType()) && presenter1.orderStore.getProInAppOrderInfo() == null) && LicenseConfig.isDebugEnabled()) {
                presenter1.setDiscountVisible(false);
            }
        } else {
            Exception ex = new Exception("Empty sku Price Info");
            ((PresenterLoadSkuCallback) callback).onLoadSkuFailed(ex);
        }
    }
}
