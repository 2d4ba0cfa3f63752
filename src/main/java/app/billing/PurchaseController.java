/*
 * Turns the server's product-list JSON into ProductItem price objects and a summary with a
 * highlighted index, and reads a stored in-app order from the "PurchaseProfile" preferences. It
 * also runs account calls off the main thread. A single shared instance holds the application
 * context, that preferences store and an AccountApi handle. ProductCheckTask and PurchaseInfoTask
 * each make one AccountApi call in doInBackground and report to their listener in onPostExecute.
 * In both tasks a null result, which is what a caught exception leaves, is reported as failure.
 */
package app.billing;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import licensemodel.InApp;
import licensemodel.InAppPriceInfo;
import licensemodel.ProductItem;
import licensemodel.SubsPriceInfo;
import licensemodel.SubscriptionLicenseState;

import com.welvelix.license.business.AdvertisingIdHelper;
import com.welvelix.license.business.exception.ThinkAccountApiException;
import com.welvelix.license.business.model.BillingPeriod;
import com.welvelix.license.business.model.IabItemInfoListSummary;
import com.welvelix.license.business.model.PaymentMethod;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.core.Logger2;
import app.core.SharedPrefs;
import app.core.BaseAsyncTask;

public final class PurchaseController {

    public static final Logger2 LOG = new Logger2("ThinkPurchaseController");

    /**
     * Null until the first getInstance call creates it, and never replaced after that.
     */
    public static PurchaseController instance;

    public final SharedPrefs profile;
    public final Context context;
    public final AccountApi accountApi;

    public PurchaseController(Context context) {
        // Keeps the application context rather than the caller's, because the instance is held in
        // a static field for the life of the class.
        this.context = context.getApplicationContext();
        profile = new SharedPrefs("PurchaseProfile");
        accountApi = AccountApi.getInstance(this.context);
    }

    /**
     * Double-checked creation under the class lock, so concurrent first calls build only one
     * controller. Once the instance exists, the context passed to later calls is ignored.
     */
    public static PurchaseController getInstance(Context context) {
        if (instance == null) {
            synchronized (PurchaseController.class) {
                if (instance == null) {
                    instance = new PurchaseController(context);
                }
            }
        }
        return instance;
    }

    // 把服务端返回的json字符串通过解析转换成ProductItem对象
    @Nullable
    public static ProductItem parseIabItem(JSONObject iabItemJO) {
        // Returns InAppPriceInfo for type "iap" and SubsPriceInfo for "subs", matching the type
        // case-insensitively. It returns null for any other type, for a subscription period that
        // BillingPeriod cannot parse, or when a required key is missing, because that raises the
        // JSONException caught below.
        try {
            // 解析json，转换为ProductItem
            String iabItemType = iabItemJO.getString("iab_item_type");
            String productItemId = iabItemJO.getString("product_item_id");
            // The discount is optional and defaults to 0 when the key is absent.
            double discountPercent = iabItemJO.optDouble("discount_percent", 0.00d);

            if ("iap".equalsIgnoreCase(iabItemType)) {
                return new InAppPriceInfo(productItemId, discountPercent);
            } else if ("subs".equalsIgnoreCase(iabItemType)) {
                String periodValue = iabItemJO.getString("subscription_period");
                // Whitespace around the period string is trimmed before parsing, and a null parse
                // result drops the item.
                BillingPeriod billingPeriod = BillingPeriod.parse(periodValue.trim());
                // 解析失败的时候，返回空，不支持
                if (billingPeriod == null) {
                    return null;
                }

                SubsPriceInfo subsPriceInfo = new SubsPriceInfo(productItemId, billingPeriod, discountPercent);
                // free_trial_days is read only when the trial flag is true. If the flag is true
                // but the days key is missing, getInt throws and the whole item becomes null.
                if (iabItemJO.optBoolean("support_free_trial")) {
                    subsPriceInfo.supportFreeTrial = true;
                    subsPriceInfo.freeTrialDays = iabItemJO.getInt("free_trial_days");
                }
                return subsPriceInfo;
            } else {
                LOG.error("Unknown iabItemType: " + iabItemType, null);
                return null;
            }
        } catch (JSONException e) {
            LOG.error(null, e);
        }

        return null;
    }

    // 解析服务端返回的原本字符串，获得IAB订阅商品信息汇总
    @Nullable
    public static IabItemInfoListSummary parseProductList(String jsonStr) {
        // Both iab_product_items and recommended_iab_item_id are required; a missing key or
        // malformed JSON makes the method return null, not an empty summary.
        List<ProductItem> productItemList = new ArrayList<>();
        // Stays 0 when no item matches the recommended id, so the first entry is highlighted by
        // default.
        int highlightItemIndex = 0;
        try {
            JSONObject responseJO = new JSONObject(jsonStr);

            JSONArray iabItemJA = responseJO.getJSONArray("iab_product_items");
            String highlightProductItemId = responseJO.getString("recommended_iab_item_id");

            boolean showUnitPrice = responseJO.optBoolean("show_unit_price", false);
            BillingPeriod.PeriodType unitPricePeriod = BillingPeriod.PeriodType.DAY;
            if (showUnitPrice) {
                // optString yields an empty string when the key is absent, which matches no case
                // and leaves the period at DAY. Any unrecognised code also leaves it at DAY.
                String str = responseJO.optString("unit_price_period");
                switch (str) {
                    case "d" :
                        unitPricePeriod = BillingPeriod.PeriodType.DAY;
                        break;
                    case "w" :
                        unitPricePeriod = BillingPeriod.PeriodType.WEEK;
                        break;
                    case "m" :
                        unitPricePeriod = BillingPeriod.PeriodType.MONTH;
                        break;
                    case "y" :
                        unitPricePeriod = BillingPeriod.PeriodType.YEAR;
                        break;
                }
            }

            // 解析json，转换为ProductItem
            for (int i = 0, n = iabItemJA.length(); i < n; i++) {
                // getJSONObject throws if an element is not an object, which aborts the whole list
                // and returns null rather than skipping that element.
                ProductItem productItem = parseIabItem(iabItemJA.getJSONObject(i));

                // parseIabItem会对不支持的Type返回null
                if (productItem != null) {
                    productItemList.add(productItem);

                    if (!TextUtils.isEmpty(highlightProductItemId)
                            && productItem.productId.equalsIgnoreCase(highlightProductItemId)) {
                        // The id comparison ignores case. If several items match, the last one
                        // wins, and an empty recommended id never matches.
                        highlightItemIndex = i;
                    }
                }
            }
            return new IabItemInfoListSummary(productItemList, highlightItemIndex);
        } catch (JSONException e) {
            LOG.error(null, e);
        }
        return null;
    }

    @Nullable
    public InApp getProInAppOrderInfo() {
        InApp inAppOrder = null;
        // The stored value is a JSON string with order_id, iab_product_item_id and payment_id. The
        // method returns null if nothing is stored or if any of those keys is missing.
        String purchaseOrderInfo = profile.getString(context, "pro_inapp_order_info", null);
        if (purchaseOrderInfo != null) {
            try {
                JSONObject orderInfoJO = new JSONObject(purchaseOrderInfo);
                String orderId = orderInfoJO.getString("order_id");
                String iabProductItemId = orderInfoJO.getString("iab_product_item_id");
                String payEmail = orderInfoJO.getString("payment_id");

                inAppOrder = new InApp();
                inAppOrder.productItemId = iabProductItemId;
                inAppOrder.orderId = orderId;
                inAppOrder.paymentId = payEmail;
            } catch (JSONException e) {
                LOG.error(null, e);
            }
        }
        return inAppOrder;
    }

    public void purchaseInBackground(@NonNull final PaymentMethod paymentMethod,
                              @NonNull final String productId,
                              @NonNull final String paymentId,
                              @Nullable final PurchaseController.PurchaseCallback callback) {
        // Each call starts a new plain Thread rather than using an executor. The nullable callback
        // is handed to the runnable unchanged.
        new Thread(new PurchaseRunnable(this, paymentMethod, productId, paymentId, callback)).start();
    }

    public interface PurchaseCallback {
        void onSuccess();
        void onFailure();
    }

    /**
     * Asks AccountApi.checkProduct whether the order grants a local pro licence. The answer goes
     * to onResult, and a failed call goes to onFailure.
     */
    public static final class ProductCheckTask extends BaseAsyncTask<Void, Void, AccountApi.AccountResult> {

        /**
         * The constructor stores the context exactly as given, unlike PurchaseInfoTask, so callers
         * should pass an application context to avoid pinning an Activity.
         */
        @SuppressLint("StaticFieldLeak")
        @NonNull
        public final Context appContext;

        @NonNull
        public final ProductCheckListener listener;

        @NonNull
        public final String productId;

        @NonNull
        public final String orderId;

        @NonNull
        public final String paymentId;

        public ProductCheckTask(@NonNull Context appContext,
                                @NonNull String productId,
                                @NonNull String orderId,
                                @NonNull String paymentId,
                                @NonNull ProductCheckListener listener) {
            this.appContext = appContext;
            this.productId = productId;
            this.orderId = orderId;
            this.paymentId = paymentId;
            this.listener = listener;
        }

        @Override
        public final AccountApi.AccountResult doInBackground(Void... ignore) {
            AccountApi.AccountResult result = null;
            try {
                // Only ThinkAccountApiException is caught; result then stays null, which
                // onPostExecute turns into listener.onFailure.
                result = AccountApi.getInstance(appContext).checkProduct(productId, orderId, paymentId);
            } catch (ThinkAccountApiException e) {
                LOG.error("runInBackground " + e.getMessage(), null);
            }
            return result;
        }

        @Override
        public final void onPostExecute(AccountApi.AccountResult data) {
            if (data == null) {
                listener.onFailure();
            } else {
                listener.onResult(data.isLocalProLicense);
            }
        }
    }

    public interface ProductCheckListener {
        void onResult(boolean isLocalProLicense);

        void onFailure();
    }

    /**
     * Fetches the subscription licence state for an order. The listener is a mutable field that
     * must be assigned before the task runs; if it is left null, the result is silently dropped.
     */
    public static final class PurchaseInfoTask extends BaseAsyncTask<Void, Void, SubscriptionLicenseState> {

        @SuppressLint("StaticFieldLeak")
        public final Context appContext;
        public final String productId;
        public final String orderId;
        public final String paymentId;
        public PurchaseInfoListener listener;

        public PurchaseInfoTask(Context context,
                                String productId,
                                String orderId,
                                String paymentId) {
            // Converts to the application context, so the task does not hold the calling Activity.
            this.appContext = context.getApplicationContext();
            this.productId = productId;
            this.orderId = orderId;
            this.paymentId = paymentId;
        }

        @Override
        public final void onPreExecute() {
        }

        @Override
        public final SubscriptionLicenseState doInBackground(Void... ignore) {
            SubscriptionLicenseState data = null;
            try {
                AccountApi accountApi = AccountApi.getInstance(appContext);
                // The advertising id is fetched synchronously on the worker thread before the
                // request. An IOException from either step is caught together with API errors and
                // leaves data null.
                data = accountApi.getSubscriptionLicenseState(productId, orderId, paymentId,
                        AdvertisingIdHelper.getInstance().fetchAdvertisingId(appContext));
            } catch (ThinkAccountApiException | IOException e) {
                LOG.error(null, e);
            }

            return data;
        }

        @Override
        public final void onPostExecute(SubscriptionLicenseState data) {
            // Null data means one of the caught exceptions occurred, and it is reported as
            // failure.
            if (listener != null) {
                if (data == null) {
                    listener.onFailure();
                } else {
                    listener.onSuccess(data);
                }
            }
        }

    }

    public interface PurchaseInfoListener {
        void onFailure();
        void onSuccess(SubscriptionLicenseState data);
    }
}
