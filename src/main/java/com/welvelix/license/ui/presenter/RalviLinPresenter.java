/*
 * Presenter behind the upgrade screen: it loads configured SKU prices from Google Play, launches
 * subscription or in-app purchases, and queries existing purchases to restore or apply a Pro
 * license. onAttach must run first because it creates the license checker, order store,
 * IabController and main-thread Handler that every other method uses, and onDetach ends the
 * billing connection. Billing callbacks send results back to the view through mainHandler, and the
 * public entry points return early when no view is attached. Purchase handling stores order data
 * through PurchaseController, starts backend upload and verification tasks, and leaves the outcome
 * to the callbacks it passes.
 */
package com.welvelix.license.ui.presenter;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.android.billingclient.api.Purchase;
import com.welvelix.license.business.IabController;
import com.welvelix.license.business.model.IabItemInfoListSummary;
import com.welvelix.license.business.model.LicenseSourceType;
import com.welvelix.license.business.model.LicenseStatus;
import com.welvelix.license.business.model.LicenseType;
import com.welvelix.license.business.model.PaymentMethod;
import com.welvelix.license.business.model.ThinkSku;

import app.ads3.ActionRunnable;
import analytics.Analytics;
import app.billing.LicenseChecker;
import app.billing.LicenseConfig;
import app.billing.PurchaseController;
import ralvilin.InAppActiveCallback;
import ralvilin.PurchaseInventoryRunnable;
import ralvilin.PurchaseTrackingCallback;
import ralvilin.QueryPurchaseCallback;
import ralvilin.UpgradeProPayCallback;
import ralvilin.UpgradeSubPayCallback;
import app.core.AsyncTaskExecutors;
import app.core.Logger2;
import billing.verify.PurchaseHelper;
import billing.verify.PurchaseLists;
import licensemodel.LicenseInfo;
import licensemodel.LicenseInfoImpl;
import licensemodel.ProductItem;
import mvp.BasePresenter;
import license.upgrade.view.LicenseViewCallback;
import license.upgrade.view.RalviLinView;
import app.util2.FileProviderUtils;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class RalviLinPresenter extends BasePresenter<LicenseViewCallback> implements RalviLinView {

    /**
     * Shared logger; PresenterLoadSkuCallback and PriceQueryCallback also write through it.
     */
    public static final Logger2 LOG = new Logger2("RalviLinPresenter");
    public IabController iabController;
    public LicenseChecker licenseManager;
    public PurchaseController orderStore;
    /**
     * Handler on the main looper, created in onAttach. Billing callbacks post view updates and the
     * delayed restore results through it.
     */
    public Handler mainHandler;

    @Override
    public final void onStart() {
        // Empty
    }

    @Override
    public final void onAttach(LicenseViewCallback mvpView) {
        LicenseViewCallback view = mvpView;
        licenseManager = LicenseChecker.getInstance(view.getContext());
        orderStore = PurchaseController.getInstance(view.getContext());
        // A new IabController is created on each attach with the configured public key, and setup
        // starts at once so later queries can be issued.
        iabController = new IabController(view.getContext(), LicenseConfig.getPublicKey());
        iabController.startSetup();
        mainHandler = new Handler(Looper.getMainLooper());
    }

    @Override
    public final void showLoading() {
        // Empty
    }

    @Override
    public final void showSkuList(SkuListType skuListType, boolean forceLoadFromBackend) {
        final LicenseViewCallback view = this.view;
        if (view == null) {
            return;
        }

        // forceLoadFromBackend only hides the loading indicator and returns; no prices are loaded
        // on that path.
        if (forceLoadFromBackend) {
            view.hideLoading();
            return;
        }

        view.showLoading();

        // The SKU list type selects which configured JSON is parsed into the product summary.
        IabItemInfoListSummary iabItemInfoListSummary = PurchaseController.parseProductList(LicenseConfig.getSkuJson(skuListType));
        PresenterLoadSkuCallback loadCallback = new PresenterLoadSkuCallback(this);

        // A missing summary and an empty item list both go through the same failure callback as a
        // Play error, so the view shows its price-load-failed state.
        if (iabItemInfoListSummary == null) {
            Exception ex = new IllegalStateException("iabItemInfoListSummary should not be null");
            loadCallback.onLoadSkuFailed(ex);
            return;
        }

        List<ProductItem> priceInfos = iabItemInfoListSummary.items;
        if (priceInfos == null || priceInfos.isEmpty()) {
            Exception ex = new IllegalStateException("iab product info list should not be empty");
            loadCallback.onLoadSkuFailed(ex);
            return;
        }

        // Keyed by productId in list order. A duplicate id keeps its first position but takes the
        // later item, while the full list, duplicates included, is still sent to the query.
        final LinkedHashMap idToPriceInfoMap = new LinkedHashMap<>();
        for (ProductItem priceInfo : priceInfos) {
            idToPriceInfoMap.put(priceInfo.productId, priceInfo);
        }
        iabController.queryMultipleProductsWhenReady(priceInfos, new PriceQueryCallback(this, loadCallback, idToPriceInfoMap, iabItemInfoListSummary));
    }

    /**
     * 查询用户已有的 IAB 购买并据此更新 license.
     * restore 为 true 时表示用户主动恢复购买, 结果至少在 2 秒后回到 UI.
     */
    @Override
    public final void setDiscountVisible(final boolean restore) {
        final LicenseViewCallback view = this.view;
        if (view == null) {
            return;
        }

        // Both the attached-view check and the network check happen before any dialog is shown, so
        // a failed check leaves no restore dialog open.
        if (!FileProviderUtils.isNetworkAvailable(view.getContext())) {
            view.showNetworkErrorToast();
            return;
        }

        if (restore) {
            Analytics.getInstance().sendEvent("click_restore_pro_button", null);
            view.showRestoreProgressDialog();
        }

        // elapsedRealtime is monotonic, so changes to the wall clock do not affect the measured
        // query time.
        final long startTime = SystemClock.elapsedRealtime();
        iabController.querySubscriptionsWhenReady(new IabController.ProductQueryCallback() {
            @Override
            public final void onSuccess(PurchaseLists purchaseLists) {
                RalviLinPresenter presenter = RalviLinPresenter.this;
                if (presenter.view == null) {
                    return;
                }

                // The restore path waits at least 2000 ms before showing the result. A query
                // taking 500 ms is delayed a further 1500 ms, and one taking 2500 ms is posted at
                // once. The runnable gets the lists even when they are null.
                if (restore) {
                    long endTime = SystemClock.elapsedRealtime();
                    long cost = endTime - startTime;
                    long delay = 0;
                    if (cost < 2000) {
                        delay = 2000 - cost;
                    }
                    presenter.mainHandler.postDelayed(new PurchaseInventoryRunnable(presenter, purchaseLists, restore), delay);
                } else {
                    // The silent path stops quietly on a null result and applies at most one
                    // purchase.
                    if (purchaseLists == null) {
                        LOG.debug("failed to get user inventory");
                        return;
                    }

                    // 首先检查用户是否购买 Pro in-app purchase
                    List<Purchase> inAppPurchases = purchaseLists.purchases;
                    // An in-app purchase takes priority: only the first one is handled, and the
                    // subscription history is then not checked.
                    if (inAppPurchases != null && inAppPurchases.size() > 0) {
                        LOG.debug("==> go to handleIabProInAppPurchaseInfo");
                        handleIabProInAppPurchaseInfo(presenter, inAppPurchases.get(0));
                        return;
                    }

                    // 再检查用户是否购买 Pro subscription
                    List<Purchase> historyPurchases = purchaseLists.historyPurchases;
                    // Only the first history entry is passed on; with no purchases at all nothing
                    // happens.
                    if (historyPurchases != null && historyPurchases.size() > 0) {
                        LOG.debug("==> go to SubsPurchases check handleIabProSubPurchaseInfo");
                        handleIabProSubPurchaseInfo(presenter, historyPurchases.get(0));
                    }
                }
            }

            @Override
            public final void onFailure(IabController.BillingError errorCode) {
                LOG.debug("failed to get user inventory");
                // A failed silent query is only logged. A failed restore still waits out the same
                // 2000 ms minimum before ActionRunnable receives the error.
                if (restore) {
                    long endTime = SystemClock.elapsedRealtime();
                    long cost = endTime - startTime;
                    long delay = 0;
                    if (cost < 2000) {
                        delay = 2000 - cost;
                    }

                    mainHandler.postDelayed(new ActionRunnable(13, RalviLinPresenter.this, errorCode), delay);
                }
            }
        });
    }

    /**
     * Applies an existing in-app purchase and returns silently unless the order id, first SKU and
     * purchase token are all non-empty. It then stores the order, uploads it, marks the local
     * license as Pro and starts a background check whose result goes to InAppActiveCallback. It
     * does not need an attached view.
     */
    public static void handleIabProInAppPurchaseInfo(RalviLinPresenter presenter, Purchase purchase) {
        final String orderId = purchase.getOrderId();
        final String iabProductId = PurchaseHelper.getFirstSku(purchase);
        final String paymentId = purchase.getPurchaseToken();
        if (TextUtils.isEmpty(orderId) || TextUtils.isEmpty(iabProductId) || TextUtils.isEmpty(paymentId)) {
            return;
        }
        PurchaseController orderStore = presenter.orderStore;
        // The backup value is the product id and purchase token joined by "|", for example
        // "item|token".
        orderStore.profile.putString(orderStore.context, "backup_pro_inapp_iab_order_info", iabProductId + "|" + paymentId);

        // save order info to local
        JSONObject orderInfo = new JSONObject();
        try {
            orderInfo.put("order_id", orderId);
            orderInfo.put("iab_product_item_id", iabProductId);
            orderInfo.put("payment_id", paymentId);
            orderStore.profile.putString(orderStore.context, "pro_inapp_order_info", orderInfo.toString());
        } catch (JSONException e) {
            PurchaseController.LOG.error(null, e);
        }
        // Reset to false each time a new order is stored here.
        orderStore.profile.putBoolean(orderStore.context, "is_user_purchase_tracked", false);

        // upload the purchase to the backend in background
        LicenseConfig.ping();
        // No callback is passed for the in-app upload, so its result is not observed here.
        orderStore.purchaseInBackground(PaymentMethod.PlayInapp, orderId, paymentId, null);

        // mark the license as Pro
        LicenseInfo licenseInfo = new LicenseInfoImpl();
        licenseInfo.sourceType = LicenseSourceType.PLAY_PRO_IAB;
        licenseInfo.status = LicenseStatus.OK;
        // The local license is saved as OK before the background check below completes.
        presenter.licenseManager.saveLicenseInfo(licenseInfo);

        // check the purchase in background
        String iabPackageName = purchase.getPackageName();
        String iabPurchaseToken = purchase.getPurchaseToken();
        InAppActiveCallback inAppActiveCallback = new InAppActiveCallback(presenter);
        AsyncTaskExecutors.execute(new PurchaseController.ProductCheckTask(orderStore.context, iabPackageName, iabProductId, iabPurchaseToken, inAppActiveCallback), new Void[0]);
    }

    /**
     * Applies an existing subscription purchase behind the same non-empty guard as the in-app
     * path, but does nothing when no view is attached. It shows a querying dialog and leaves the
     * license update to QueryPurchaseCallback once PurchaseInfoTask has checked the purchase.
     */
    public static void handleIabProSubPurchaseInfo(RalviLinPresenter presenter, Purchase purchase) {
        LOG.debug("==> handleIabProSubPurchaseInfo " + purchase.getOriginalJson());

        final String orderId = purchase.getOrderId();
        final String iabProductId = PurchaseHelper.getFirstSku(purchase);
        final String paymentId = purchase.getPurchaseToken();
        if (TextUtils.isEmpty(orderId) || TextUtils.isEmpty(iabProductId) || TextUtils.isEmpty(paymentId)) {
            return;
        }

        LicenseViewCallback view = presenter.view;
        if (view != null) {
            // start check purchase
            view.showQueryingDialog();
            PurchaseController orderStore = presenter.orderStore;
            orderStore.profile.putString(orderStore.context, "backup_pro_subs_order_info", iabProductId + "|" + paymentId);

            JSONObject orderInfo = new JSONObject();
            try {
                orderInfo.put("order_id", orderId);
                orderInfo.put("iab_product_item_id", iabProductId);
                orderInfo.put("payment_id", paymentId);
                orderStore.profile.putString(orderStore.context, "pro_inapp_order_info", orderInfo.toString());
            } catch (JSONException e) {
                PurchaseController.LOG.error(null, e);
            }
            orderStore.profile.putBoolean(orderStore.context, "is_user_purchase_tracked", false);

            LicenseConfig.ping();
            // Unlike the in-app path, the subscription upload reports to a
            // PurchaseTrackingCallback.
            orderStore.purchaseInBackground(PaymentMethod.PlaySubs, orderId, paymentId, new PurchaseTrackingCallback());

            String iabPackageName = purchase.getPackageName();
            String iabPurchaseToken = purchase.getPurchaseToken();
            QueryPurchaseCallback queryPurchaseCallback = new QueryPurchaseCallback(presenter, view);
            PurchaseController.PurchaseInfoTask subsCheckTask = new PurchaseController.PurchaseInfoTask(orderStore.context, iabPackageName, iabProductId, iabPurchaseToken);
            // The listener is set before execution, so it is in place when the task starts.
            subsCheckTask.listener = queryPurchaseCallback;
            AsyncTaskExecutors.execute(subsCheckTask, new Void[0]);
        }
    }

    @Override
    public final void showPurchaseResult(ThinkSku sku, @NonNull String where) {
        LicenseViewCallback view = this.view;
        if (view == null) {
            return;
        }

        if (!FileProviderUtils.isNetworkAvailable(view.getContext())) {
            view.showNetworkErrorToast();
            return;
        }

        // The click event is sent after the network check but before the null-SKU check, so a null
        // SKU is still counted as a click.
        Analytics.getInstance().sendEvent("click_upgrade_button", Analytics.AnalyticsParams.create("start_purchase_iab_pro"));
        if (sku == null) {
            return;
        }

        // The view is read again here. The launch calls below cast it to Activity, so the attached
        // view must be one.
        LicenseViewCallback view_done = this.view;
        if (view_done == null) {
            return;
        }

        ThinkSku.SkuType skuType = sku.skuType;
        ThinkSku.PlaySkuDetailInfo playSkuDetailInfo = sku.playSkuDetailInfo;
        String iabSubProductId = sku.skuItemId;
        // ProSubs SKUs go through the subscription launch and anything else through the in-app
        // launch. Both paths first skip the purchase and show the subscribed state when the saved
        // license is already Pro.
        if (skuType == ThinkSku.SkuType.ProSubs) {
            LicenseInfo licenseInfo = licenseManager.getLicenseInfo();
            if (licenseInfo != null && LicenseType.isProLicenseType(licenseInfo.getLicenseType())) {
                LOG.debug("License has already been Pro, skip the purchase action and refresh ui");
                view_done.showSubscribedState();
            } else {
                LOG.debug("Play pay for the " + "iabSubProduct" + ": " + iabSubProductId);
                Analytics analytics = Analytics.getInstance();
                HashMap<String, Object> payStartParams = new HashMap<>();
                payStartParams.put("where", "from_upgrade_sub");
                analytics.sendEvent("iab_sub_pay_start", payStartParams);

                // 统计开始付款
                HashMap<String, Object> checkoutParams = new HashMap<>();
                checkoutParams.put("where", "from_upgrade_sub");
                Analytics.getInstance().sendEvent("begin_checkout", checkoutParams);

                iabController.fetchIdsThenLaunchSubs((Activity) view_done, playSkuDetailInfo, where, new UpgradeSubPayCallback(this, where, sku));
            }
        } else {
            LicenseInfo licenseInfo = licenseManager.getLicenseInfo();
            if (licenseInfo != null && LicenseType.isProLicenseType(licenseInfo.getLicenseType())) {
                LOG.debug("License has already been Pro, skip the purchase action and refresh ui");
                view_done.showSubscribedState();
            } else {
                LOG.debug("Play pay for the " + "iabProduct" + ": " + iabSubProductId);
                HashMap<String, Object> payStartParams = new HashMap<>();
                payStartParams.put("where", "from_upgrade_pro");
                Analytics.getInstance().sendEvent("iab_inapp_pay_start", payStartParams);
                iabController.fetchIdsThenLaunchInApp((Activity) view_done, playSkuDetailInfo, where, new UpgradeProPayCallback(this, where, sku));
            }
        }
    }

    @Override
    public final void onRelease() {
        // Empty
    }

    @Override
    public final void onDetach() {
        // Errors from ending the billing connection are logged and swallowed, so this call never
        // throws out of detach.
        try {
            this.iabController.endConnection();
        } catch (Exception e) {
            LOG.error(null, e);
        }
    }

    /**
     * Declares no methods; PriceQueryCallback casts its instance to PresenterLoadSkuCallback to
     * call onLoadSkuFailed.
     */
    public interface LoadSkuCallback {
    }

    /**
     * Passed to LicenseConfig.getSkuJson in showSkuList to choose which SKU configuration is
     * loaded.
     */
    public enum SkuListType {
        ALL, PROMOTION, CHRISTMAS, SPRING_FESTIVAL, ONE_OFF_SALE
    }
}
