/*
 * Ties Pro license state to Play billing. It lists purchasable SKUs with Play prices, starts
 * in-app or subscription purchases, and turns found purchases into stored order data and license
 * info. One lazily created instance holds the license checker, the purchase controller, an
 * IabController whose setup starts at construction, and a Handler for posted work. SKU loading
 * parses a product JSON, asks IabController for prices and builds ThinkSku entries in product
 * order. Inventory results can then flow through InventoryCallback into the two static handle
 * methods, which persist order info, start background server calls and report through
 * UpgradeCallback.
 */
package app.purchase;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.android.billingclient.api.Purchase;
import com.welvelix.license.business.IabController;
import com.welvelix.license.business.model.BillingPeriod;
import com.welvelix.license.business.model.IabItemInfoListSummary;
import com.welvelix.license.business.model.LicenseSourceType;
import com.welvelix.license.business.model.LicenseStatus;
import com.welvelix.license.business.model.LicenseType;
import com.welvelix.license.business.model.PaymentMethod;
import com.welvelix.license.business.model.ThinkSku;
import com.welvelix.license.ui.presenter.RalviLinPresenter;
import com.welvelix.photoeditor.pro.promotion.ui.activity.ProPromotionActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

import analytics.Analytics;
import app.billing.LicenseChecker;
import app.billing.LicenseConfig;
import app.billing.PurchaseController;
import app.core.AsyncTaskExecutors;
import app.core.CrashReporter;
import app.core.Logger2;
import app.core.SharedPrefs;
import licensemodel.InAppPriceInfo;
import licensemodel.LicenseInfo;
import licensemodel.LicenseInfoImpl;
import licensemodel.ProductItem;
import licensemodel.SubsPriceInfo;
import app.remoteconfig.ConfigObject;
import app.remoteconfig.RemoteConfigInstance;
import app.util2.FileProviderUtils;
import billing.verify.PurchaseHelper;

/**
 * Wraps the license manager and the billing manager and controls the IAB logic
 * for the Pro license, also for the subscriptions.
 */
public final class ProLicenseController {

    public static final Logger2 LOG = new Logger2("PCLicenseController");

    public final Context appContext;
    public final LicenseChecker licenseManager;
    public final PurchaseController billingManager;
    public final IabController iabController;
    public final Handler handler;

    /**
     * Volatile so the double-checked locking in getInstance publishes a fully built controller to
     * other threads.
     */
    public static volatile ProLicenseController instance;

    public ProLicenseController(Context context) {
        // Keeps the application context instead of the one passed in, so the long-lived instance
        // does not retain an Activity.
        appContext = context.getApplicationContext();
        licenseManager = LicenseChecker.getInstance(context);
        billingManager = PurchaseController.getInstance(context);
        iabController = new IabController(context,
                LicenseConfig.getPublicKey());
        iabController.startSetup();
        // The no-argument Handler binds to the Looper of the constructing thread. Posted runnables
        // run on that thread, and that thread must have a Looper.
        handler = new Handler();
    }

    /**
     * Processes one Play in-app purchase. It proceeds only when the order id, first SKU and
     * purchase token are all non-empty; otherwise it returns and the callback is never called. It
     * then persists order data, starts a background purchase call, marks the license as Pro
     * locally, and finally starts a product check whose result only refreshes the UI.
     */
    public static void handleIabProInAppPurchaseInfo(ProLicenseController controller, Purchase purchase,
                                                     UpgradeCallback callback) {
        String orderId = purchase.getOrderId();
        String productId = PurchaseHelper.getFirstSku(purchase);
        String purchaseToken = purchase.getPurchaseToken();
        if (!TextUtils.isEmpty(orderId) && !TextUtils.isEmpty(productId) && !TextUtils.isEmpty(purchaseToken)) {
            // Backup record in the form productId|token, for example pro_item|abc123.
            String backupOrderInfo = productId + "|" + purchaseToken;
            PurchaseController billingManager = controller.billingManager;
            billingManager.profile.putString(billingManager.context, "backup_pro_inapp_iab_order_info", backupOrderInfo);
            SharedPrefs prefs = billingManager.profile;
            Context context = billingManager.context;
            // Order JSON holds order_id, iab_product_item_id and payment_id, where payment_id is
            // the purchase token. A JSONException is only logged and leaves that preference
            // unwritten, while the steps after it still run.
            JSONObject orderInfo = new JSONObject();
            try {
                orderInfo.put("order_id", orderId);
                orderInfo.put("iab_product_item_id", productId);
                orderInfo.put("payment_id", purchaseToken);
                prefs.putString(context, "pro_inapp_order_info", orderInfo.toString());
            } catch (JSONException e) {
                PurchaseController.LOG.error(null, e);
            }
            // Reset to false for every handled purchase, before purchaseInBackground is started.
            prefs.putBoolean(context, "is_user_purchase_tracked", false);
            PaymentMethod paymentMethod = PaymentMethod.PlayInapp;
            LicenseConfig.ping();
            billingManager.purchaseInBackground(paymentMethod, orderId, purchaseToken, null);
            // The license is saved as PLAY_PRO_IAB with status OK immediately. The product check
            // below does not alter it, because InAppQueryCallback only logs and refreshes.
            LicenseInfo licenseInfo = new LicenseInfoImpl();
            licenseInfo.sourceType = LicenseSourceType.PLAY_PRO_IAB;
            licenseInfo.status = LicenseStatus.OK;
            controller.licenseManager.saveLicenseInfo(licenseInfo);
            String packageName = purchase.getPackageName();
            String token = purchase.getPurchaseToken();
            InAppQueryCallback queryCallback = new InAppQueryCallback(callback);
            AsyncTaskExecutors.execute(new PurchaseController.ProductCheckTask(billingManager.context,
                    packageName, productId, token, queryCallback), new Void[0]);
        }
    }

    /**
     * Subscription counterpart of handleIabProInAppPurchaseInfo with the same non-empty guard.
     * Differences: onSubPurchaseStart is sent first, the backup goes to
     * backup_pro_subs_order_info, purchaseInBackground reports to a PurchaseTrackListener, and no
     * license is saved here. SubsQueryListener saves it only when the status query reports a valid
     * subscription.
     */
    public static void handleIabProSubPurchaseInfo(ProLicenseController controller, Purchase purchase,
                                                   UpgradeCallback callback) {
        LOG.debug("====> handleIabProSubPurchaseInfo " + purchase.getOriginalJson());
        String orderId = purchase.getOrderId();
        String productId = PurchaseHelper.getFirstSku(purchase);
        String purchaseToken = purchase.getPurchaseToken();
        if (!TextUtils.isEmpty(orderId) && !TextUtils.isEmpty(productId) && !TextUtils.isEmpty(purchaseToken)) {
            if (callback != null) {
                callback.onSubPurchaseStart();
            }
            String backupOrderInfo = productId + "|" + purchaseToken;
            PurchaseController billingManager = controller.billingManager;
            billingManager.profile.putString(billingManager.context, "backup_pro_subs_order_info", backupOrderInfo);
            SharedPrefs prefs = billingManager.profile;
            Context context = billingManager.context;
            JSONObject orderInfo = new JSONObject();
            try {
                orderInfo.put("order_id", orderId);
                orderInfo.put("iab_product_item_id", productId);
                orderInfo.put("payment_id", purchaseToken);
                // Uses the same pro_inapp_order_info key as the in-app path, so the most recently
                // handled purchase of either kind replaces the stored order JSON.
                prefs.putString(context, "pro_inapp_order_info", orderInfo.toString());
            } catch (JSONException e) {
                PurchaseController.LOG.error(null, e);
            }
            prefs.putBoolean(context, "is_user_purchase_tracked", false);
            PaymentMethod paymentMethod = PaymentMethod.PlaySubs;
            LicenseConfig.ping();
            billingManager.purchaseInBackground(paymentMethod, orderId, purchaseToken, new PurchaseTrackListener());
            String packageName = purchase.getPackageName();
            String token = purchase.getPurchaseToken();
            SubsQueryListener queryListener = new SubsQueryListener(controller, callback);
            PurchaseController.PurchaseInfoTask task =
                    new PurchaseController.PurchaseInfoTask(context, packageName, productId, token);
            // The listener is attached as a field, not through the constructor, and is set before
            // the task is executed.
            task.listener = queryListener;
            AsyncTaskExecutors.execute(task, new Void[0]);
        }
    }

    /**
     * Double-checked lazy creation. Only the first caller's context is used; later context
     * arguments are ignored.
     */
    public static ProLicenseController getInstance(Context context) {
        if (instance == null) {
            synchronized (ProLicenseController.class) {
                if (instance == null) {
                    instance = new ProLicenseController(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    /**
     * Loads the full SKU list from LicenseConfig's product JSON. An existing Pro license sends
     * onAlreadyPro and returns without onLoadingStart. Otherwise onLoadingStart fires before
     * buildSkuList, whose outcome goes to a SkuLoadCallback.
     */
    public void loadSkus(UpgradeCallback callback) {
        LicenseChecker licenseChecker = LicenseChecker.getInstance(appContext);
        // check license before building sku list, if it's pro license type, just return.
        boolean isPro = licenseChecker.isPro();
        if (isPro) {
            if (callback != null) {
                callback.onAlreadyPro();
            }
            return;
        }

        if (callback != null) {
            callback.onLoadingStart();
        }

        String iabProductItemsJson = LicenseConfig.getSkuJson(RalviLinPresenter.SkuListType.ALL);
        IabItemInfoListSummary iabItemInfoListSummary = PurchaseController.parseProductList(iabProductItemsJson);
        buildSkuList(iabItemInfoListSummary, callback, new SkuLoadCallback(this, callback));
    }


    /**
     * Same flow as loadSkus, but the product list comes from the remote config key
     * app_ProPromotion_PlayIabProductItems and results go to a PromotionSkuLoadCallback.
     */
    public void loadPromotionSkus(final UpgradeCallback callback) {
        LicenseChecker licenseChecker = LicenseChecker.getInstance(appContext);

        // check license before building sku list, if it's pro license type, just return.
        boolean isPro = licenseChecker.isPro();
        if (isPro) {
            if (callback != null) {
                callback.onAlreadyPro();
            }
            return;
        }

        if (callback != null) {
            callback.onLoadingStart();
        }

        ConfigObject iabProductItemsJson = RemoteConfigInstance.getInstance().getConfigObject("app_ProPromotion_PlayIabProductItems");
        // When the remote config object is missing, a built-in JSON is parsed instead. It lists
        // two yearly subscriptions with discount_percent 0.6; only the second supports a free
        // trial, and the first is marked recommended. Otherwise the config object's toString()
        // text is parsed.
        IabItemInfoListSummary iabItemInfoListSummary = PurchaseController.parseProductList(iabProductItemsJson == null ?
                "{\n" +
                        "  \"iab_product_items\": [\n" +
                        "    {\n" +
                        "      \"iab_item_type\": \"subs\",\n" +
                        "      \"product_item_id\": \"photocollage.subscription_1y_13\",\n" +
                        "      \"subscription_period\": \"1y\",\n" +
                        "      \"support_free_trial\": false,\n" +
                        "      \"free_trial_days\": 3,\n" +
                        "      \"discount_percent\": 0.6\n" +
                        "    },\n" +
                        "    {\n" +
                        "      \"iab_item_type\": \"subs\",\n" +
                        "      \"product_item_id\": \"photocollage.subscription_1y_07\",\n" +
                        "      \"subscription_period\": \"1y\",\n" +
                        "      \"support_free_trial\": true,\n" +
                        "      \"free_trial_days\": 3,\n" +
                        "      \"discount_percent\": 0.6\n" +
                        "    }\n" +
                        "  ],\n" +
                        "  \"recommended_iab_item_id\": \"photocollage.subscription_1y_13\"\n" +
                        "}"
                : iabProductItemsJson.toString());
        buildSkuList(iabItemInfoListSummary, callback, new PromotionSkuLoadCallback(this, callback));
    }

    /**
     * Starts a Play purchase for an already loaded sku; a null sku is only logged. For either sku
     * type, an existing Pro license type skips the purchase and only refreshes the UI. Otherwise
     * two analytics events are sent and IabController is asked to fetch ids from fetchIdUrl and
     * launch the flow. ProSubs reports to SubPurchaseCallback; every other type reports to
     * InAppPurchaseCallback.
     */
    public void startPurchase(Activity activity, ThinkSku sku,
                                 @NonNull
                                         String fetchIdUrl, final UpgradeCallback callback) {

        if (sku == null) {
            LOG.error("Sku is not loaded, load sku before start purchase!", null);
            return;
        }

        if (sku.skuType == ThinkSku.SkuType.ProSubs) {
            LicenseInfo licenseInfo = licenseManager.getLicenseInfo();
            // Null license info counts as not Pro, so the purchase proceeds when no license is
            // stored.
            boolean isProType = licenseInfo != null && LicenseType.isProLicenseType(licenseInfo.getLicenseType());
            if (isProType) {
                LOG.debug("License has already been Pro, skip the purchase action and refresh ui");
                if (callback != null) {
                    callback.onRefreshUi();
                }
                return;
            }

            String iabSubProduct = sku.skuItemId;
            LOG.debug("Play pay for the iabSubProduct: " + iabSubProduct);

            HashMap<String, Object> payStartParams = new HashMap<>();
            // The where value tags both events, iab_sub_pay_start and begin_checkout. The in-app
            // branch uses from_upgrade_pro instead.
            payStartParams.put("where", "from_upgrade_sub");
            Analytics.getInstance()
                    .sendEvent("iab_sub_pay_start", payStartParams);

            HashMap<String, Object> checkoutParams = new HashMap<>();
            checkoutParams.put("where", "from_upgrade_sub");
            Analytics.getInstance()
                    .sendEvent("begin_checkout", checkoutParams);

            iabController.fetchIdsThenLaunchSubs(activity, sku.playSkuDetailInfo, fetchIdUrl,
                    new SubPurchaseCallback(this, callback, fetchIdUrl, sku));
        } else {
            LicenseInfo licenseInfo = licenseManager.getLicenseInfo();
            boolean isProType = licenseInfo != null && LicenseType.isProLicenseType(licenseInfo.getLicenseType());
            if (isProType) {
                LOG.debug("License has already been Pro, skip the purchase action and refresh ui");
                if (callback != null) {
                    callback.onRefreshUi();
                }
                return;
            }

            String iabProduct = sku.skuItemId;
            LOG.debug("Play pay for the iabProduct: " + iabProduct);
            HashMap<String, Object> payStartParams = new HashMap<>();
            payStartParams.put("where", "from_upgrade_pro");
            Analytics.getInstance().sendEvent("iab_inapp_pay_start", payStartParams);
            HashMap<String, Object> checkoutParams = new HashMap<>();
            checkoutParams.put("where", "from_upgrade_pro");
            Analytics.getInstance()
                    .sendEvent("begin_checkout", checkoutParams);

            iabController.fetchIdsThenLaunchInApp(activity, sku.playSkuDetailInfo, fetchIdUrl,
                    new InAppPurchaseCallback(this, callback, fetchIdUrl, sku));
        }
    }

    /**
     * Turns a parsed product list into Play-priced ThinkSku entries for callback, which must not
     * be null. A null summary, an empty list, an empty price map or a billing failure each end in
     * onSkusError. upgradeCallback is only used for the inventory step after the list is
     * delivered.
     */
    public void buildSkuList(IabItemInfoListSummary iabItemInfoListSummary,
                              final UpgradeCallback upgradeCallback, @NonNull final SkuPriceCallback callback) {
        if (iabItemInfoListSummary == null) {
            callback.onSkusError(new IllegalStateException("iabItemInfoListSummary should not be null"));
            return;
        }

        // totalCount is the summary's own count, passed unchanged to onSkusReady. It can therefore
        // differ from the built list's size, for example when a product has no price and is
        // skipped.
        final int totalCount = iabItemInfoListSummary.count;
        final List<ProductItem> productList = iabItemInfoListSummary.items;
        if (productList == null || productList.isEmpty()) {
            callback.onSkusError(new IllegalStateException("iab product info list should not be empty"));
            return;
        }

        // Map the products by their iab_product_item_id, keeping the list order
        final Map<String, ProductItem> productMap = new LinkedHashMap<>();
        // For a duplicate productId, the later item replaces the value but the key keeps its first
        // position, because LinkedHashMap keeps insertion order on re-put.
        for (ProductItem productItem : productList) {
            productMap.put(productItem.productId, productItem);
        }

        IabController.MultiProductQueryCallback queryCallback
                = new IabController.MultiProductQueryCallback() {
            @Override
            public void onSuccess(HashMap playSkuDetailInfoMap) {
                if (playSkuDetailInfoMap == null || playSkuDetailInfoMap.size() == 0) {
                    callback.onSkusError(new java.lang.Exception("empty sku PriceInfos"));
                    return;
                }

                ArrayList<ThinkSku> skuList = new ArrayList<>();
                for (Map.Entry<String, ProductItem> entry : productMap.entrySet()) {
                    String iabProductId = entry.getKey();
                    ProductItem productItem = entry.getValue();
                    ThinkSku.PlaySkuDetailInfo priceInfo =
                            (ThinkSku.PlaySkuDetailInfo) playSkuDetailInfoMap.get(iabProductId);
                    // A product with no returned price is skipped instead of failing the whole
                    // list. It is reported together with every returned id, for example
                    // responseId: a,b, with a trailing comma.
                    if (priceInfo == null) {
                        LOG.error("Get null priceInfo from iabProductId: iabProductId", null);
                        StringBuilder responseId = new StringBuilder();
                        for (String rId : (Set<String>) playSkuDetailInfoMap.keySet()) {
                            responseId.append(rId).append(",");
                        }
                        CrashReporter.getInstance().reportException(new IllegalStateException(
                                "Get null priceInfo from iabProductId: " + iabProductId + ", responseId: " + responseId));
                        continue;
                    }

                    ThinkSku sku = null;
                    // Subscription products copy their billing period. freeTrialDays is copied
                    // only when supportFreeTrial is true, so an item with free_trial_days 3 but no
                    // trial support keeps the sku default. In-app products get a LIFETIME period
                    // of 0.
                    if (productItem instanceof SubsPriceInfo) {
                        sku = new ThinkSku(ThinkSku.SkuType.ProSubs, iabProductId, priceInfo);
                        sku.billingPeriod = ((SubsPriceInfo) productItem).billingPeriod;
                        boolean supportFreeTrial = ((SubsPriceInfo) productItem).supportFreeTrial;
                        if (supportFreeTrial) {
                            sku.supportFreeTrial = true;
                            sku.freeTrialDays = ((SubsPriceInfo) productItem).freeTrialDays;
                        }
                    } else if (productItem instanceof InAppPriceInfo) {
                        sku = new ThinkSku(ThinkSku.SkuType.ProInApp, iabProductId, priceInfo);
                        sku.billingPeriod
                                = new BillingPeriod(BillingPeriod.PeriodType.LIFETIME, 0);
                    }

                    if (sku != null) {
                        double discountPercent = productItem.discountPercent;
                        // Discounts at or below 0.001 count as none. For example, 0.6 is copied,
                        // while 0.0 leaves the sku default.
                        if (discountPercent > 1e-3) {
                            sku.discountPercent = discountPercent;
                        }
                    }

                    skuList.add(sku);
                }

                // The list is delivered before the inventory step, so it reaches callback whatever
                // that step later reports.
                callback.onSkusReady(totalCount, skuList);

                // Query the user inventory when there is no Pro license and no pending order
                LicenseInfo licenseInfo = licenseManager.getLicenseInfo();
                // Because && binds tighter than ||, a null licenseInfo qualifies without checking
                // the stored order. A non-null one needs a non-Pro type and no stored in-app order
                // info. In every case LicenseConfig.isDebugEnabled() must also be true.
                if ((licenseInfo == null || !LicenseType.isProLicenseType(licenseInfo.getLicenseType())
                        && billingManager.getProInAppOrderInfo() == null) && LicenseConfig.isDebugEnabled()) {
                    boolean hasNetwork = FileProviderUtils.isNetworkAvailable(appContext);
                    if (!hasNetwork) {
                        if (upgradeCallback != null) {
                            upgradeCallback.onNetworkUnavailable();
                        }
                    } else {
                        // Start reading handed to InventoryCallback so it can measure how long the
                        // query took.
                        long startTime = SystemClock.elapsedRealtime();
                        // Query user inventory
                        iabController.querySubscriptionsWhenReady(
                                new InventoryCallback(ProLicenseController.this, startTime,
                                        upgradeCallback));
                    }
                }
            }

            @Override
            public void onFailure(IabController.BillingError billingError) {
                // The enum constant name becomes the message, for example BillingError :
                // ServiceUnavailable.
                Exception e = new Exception("BillingError : " + billingError.name());
                callback.onSkusError(e);
            }
        };
        // Requests prices for every product. The callback above reads the returned map by product
        // id.
        iabController.queryMultipleProductsWhenReady(productList, queryCallback);
    }

    /**
     * UI-facing events for loading, purchase and inventory steps. Every call made on it in this
     * class is guarded by a null check.
     */
    public interface UpgradeCallback {
        void onLoadingStart();

        void onPurchaseStart();

        void onDismiss();

        void onRefreshUi();

        void onAlreadyPro();

        void onServiceUnavailable();

        void onSkuItemsLoaded(int skuCount, ArrayList<ThinkSku> skuList);

        void onInventoryFailed();

        void onMessage(String msg);

        void onPurchaseEnd();

        void onQueryFinished();

        void onNetworkUnavailable();

        void onSubInvalid();

        void onSubPurchaseStart();

        void onNoPurchaseFound();

        void onInventoryQueried();

        void onPriceLoadingEnd();
    }

    /**
     * Receives either the built list of ThinkSku or an error; each path in buildSkuList ends in
     * one of these two methods.
     */
    public interface SkuPriceCallback {
        void onSkusReady(int totalSkusCount, ArrayList skuList);

        void onSkusError(Exception e);
    }

    /**
     * Checks connectivity first; without a network, only onNetworkUnavailable is sent. With a
     * network, a click analytics event is sent even when sku is null, and a null sku then returns
     * silently. When debug is enabled, subscriptions are queried first through an
     * InventoryQueryCallback given the sku, activity and URL; otherwise startPurchase runs
     * directly.
     */
    public void startPurchaseWithNetworkCheck(FragmentActivity activity, ThinkSku sku,
                                                 @NonNull
                                                         String fetchIdUrl,
                                                 final UpgradeCallback upgradeCallback) {

        boolean hasNetwork = FileProviderUtils.isNetworkAvailable(appContext);
        if (!hasNetwork) {
            if (upgradeCallback != null) {
                upgradeCallback.onNetworkUnavailable();
            }
        } else {
            Analytics.getInstance().sendEvent("click_upgrade_button", Analytics.AnalyticsParams.create("start_purchase_iab_pro"));
            if (sku == null) {
                return;
            }

            if (LicenseConfig.isDebugEnabled()) {
                if (upgradeCallback != null) {
                    // onPurchaseStart is sent here only on the query path, not before the direct
                    // startPurchase call.
                    upgradeCallback.onPurchaseStart();
                }

                long startTime = SystemClock.elapsedRealtime();
                iabController.querySubscriptionsWhenReady(new InventoryQueryCallback(this,
                        startTime, upgradeCallback, sku, activity, fetchIdUrl));
            } else {
                startPurchase(activity, sku, fetchIdUrl, upgradeCallback);
            }
        }
    }
}
