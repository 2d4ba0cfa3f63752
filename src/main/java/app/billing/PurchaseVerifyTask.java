/*
 * Runnable with two unrelated jobs chosen by kind, which each constructor fixes. Kind 0 verifies a
 * purchase signature with the tracker's public key and reports the purchase or an error to the
 * listener. For an order ID not yet recorded in the purchase_track_history_config preferences, it
 * then sends revenue-estimate analytics and acknowledges the purchase on a new thread. Kind 1
 * swaps the bitmap of one item in a scrapbook view. The Object fields are cast back in run
 * according to kind, so they must match the constructor used.
 */
package app.billing;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Log;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.google.android.gms.common.util.CollectionUtils;
import com.welvelix.license.business.IabController;
import com.welvelix.license.business.model.ThinkSku;
import com.welvelix.photoeditor.main.ui.view.edittoolbar.adjust.AdjustType;

import analytics.Analytics;
import app.core.Logger2;
import app.remoteconfig.ConfigObject;
import app.remoteconfig.RemoteConfigInstance;
import analytics.AnalyticsTracker;
import billing.verify.SignatureVerifier;
import cropratio.ScrapbookItemView;
import cropratio.ScrapbookView;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Collections;

public final class PurchaseVerifyTask implements Runnable {
    public final Object context;
    /**
     * 0 for the purchase constructor, 1 for the scrapbook one; run treats any non-zero value as
     * the scrapbook case.
     */
    public final int kind;
    /**
     * In kind 0 this is the error code passed to onError when the signature check fails; in kind 1
     * it selects the item view.
     */
    public final int position;
    public final Object payload;
    public final Object extra;

    public PurchaseVerifyTask(IabController context, Purchase payload, IabController.PurchaseListener extra, int position) {
        this.kind = 0;
        this.context = context;
        this.payload = payload;
        this.extra = extra;
        this.position = position;
    }

    public PurchaseVerifyTask(ScrapbookView context, int position, Bitmap payload, AdjustType extra) {
        this.kind = 1;
        this.context = context;
        this.position = position;
        this.payload = payload;
        this.extra = extra;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        int position = this.position;
        Object extra = this.extra;
        Object payload = this.payload;
        Object target = this.context;
        switch (kind) {
            case 0:
                IabController iabController = (IabController) target;
                Purchase purchase = (Purchase) payload;
                IabController.PurchaseListener purchaseListener = (IabController.PurchaseListener) extra;
                // A null purchase is reported as error code 6 without touching the tracker or the
                // signature.
                if (purchase == null) {
                    iabController.getClass();
                    purchaseListener.onError(6);
                    return;
                }
                // The public key comes from the controller's tracker, not from LicenseConfig.
                AnalyticsTracker analyticsTracker = iabController.tracker;
                String purchaseData = purchase.getOriginalJson();
                String signature = purchase.getSignature();
                String publicKey = (String) analyticsTracker.publicKey;
                // An empty or null key is treated as a setup error and thrown, rather than
                // reported to the listener.
                if (TextUtils.isEmpty(publicKey)) {
                    throw new RuntimeException("Your app's public key is invalid");
                }
                boolean verified = false;
                try {
                    // The signature is checked against getOriginalJson, the exact JSON that was
                    // signed; an IOException from the verifier leaves verified false and is
                    // handled like a bad signature.
                    if (SignatureVerifier.verifySignature(publicKey, purchaseData, signature)) {
                        verified = true;
                    }
                } catch (IOException e) {
                    Log.e("BillingManager", "Got an exception trying to validate a purchase: " + e);
                }
                Logger2 logger2 = IabController.LOG;
                if (!verified) {
                    logger2.error("Got a purchase: " + purchase + "; but signature is bad. Skipping...", null);
                    purchaseListener.onError(position);
                    return;
                }
                purchaseListener.onPurchase(purchase);
                // The order ID keys the tracking record; a stored time above zero means this order
                // was already handled, and then neither analytics nor acknowledgement runs.
                String trackKey = purchase.getOrderId();
                Context context = iabController.appContext;
                SharedPreferences sharedPreferences = context.getSharedPreferences("purchase_track_history_config", Context.MODE_PRIVATE);
                // A null preferences object counts as never tracked.
                long trackedTime = sharedPreferences == null ? 0L : sharedPreferences.getLong(trackKey, 0L);
                if (trackedTime <= 0) {
                    ArrayList<String> skus = purchase.getSkus();
                    // Only the first SKU is tracked, and only when its details were cached in
                    // trackingParams; otherwise the events are skipped, but the acknowledgement
                    // below still runs.
                    if (!CollectionUtils.isEmpty(skus)) {
                        HashMap hashMap = iabController.trackingParams;
                        if (!hashMap.isEmpty()) {
                            String productId = skus.get(0);
                            ThinkSku.PlaySkuDetailInfo playSkuDetailInfo = (ThinkSku.PlaySkuDetailInfo) hashMap.get(productId);
                            if (playSkuDetailInfo != null) {
                                ThinkSku.PriceInfo priceInfo = playSkuDetailInfo.priceInfo;
                                double value = priceInfo.price;
                                SkuDetails skuDetails = playSkuDetailInfo.skuDetails;
                                String optString = skuDetails.getFreeTrialPeriod();
                                boolean isFreeTrial = !TextUtils.isEmpty(optString);
                                if (isFreeTrial) {
                                    // Both -1 and the NaN that optDouble returns for a missing key
                                    // fail the > 0 test, so the full price is kept.
                                    double convertRate = -1.0d;
                                    String convertRateConfig = null;
                                    if (LicenseConfig.isReady()) {
                                        LicenseConfig.appHolder.getClass();
                                        ConfigObject configObject = RemoteConfigInstance.getInstance().getConfigObject("app_IabFreeTrialSkuConvertRateConfig");
                                        convertRateConfig = configObject != null ? configObject.toString() : null;
                                    }
                                    if (convertRateConfig != null && !TextUtils.isEmpty(convertRateConfig)) {
                                        try {
                                            JSONObject configJson = new JSONObject(convertRateConfig);
                                            // The per-product rate overrides the default. Example:
                                            // price 10.0, default_convert_rate 0.5 and
                                            // skus_convert_rate {productId: 0.2} give value 2.0;
                                            // without the product entry the value is 5.0.
                                            convertRate = configJson.optDouble("default_convert_rate");
                                            JSONObject skusJson = configJson.optJSONObject("skus_convert_rate");
                                            if (skusJson != null && skusJson.has(productId)) {
                                                convertRate = skusJson.optDouble(productId);
                                            }
                                        } catch (JSONException e) {
                                            logger2.debug("==> read sku convert percent error");
                                            convertRate = -1.0d;
                                        }
                                    }
                                    if (convertRate > 0.0d) {
                                        value *= convertRate;
                                    }
                                }
                                String currency = priceInfo.currencyCode;
                                String iapType = skuDetails.getType();
                                // singletonMap is immutable, so it is copied into a HashMap before
                                // the other keys are added.
                                HashMap params = new HashMap<>(Collections.singletonMap("currency", currency));
                                params.put("value", value);
                                params.put("type", "iap");
                                params.put("iap_type", iapType);
                                params.put("is_free_trial", isFreeTrial);
                                params.put("product_id", productId);
                                if (isFreeTrial) {
                                    params.put("free_trial_period", optString);
                                }
                                // Both events carry the same parameter map.
                                Analytics.getInstance().sendEvent("iap_purchase_estimate", params);
                                Analytics.getInstance().sendEvent("th_revenue_estimate", params);
                                // The time is written only after the events are sent, so an order
                                // without cached details is never marked as tracked.
                                long currentTimeMillis = System.currentTimeMillis();
                                SharedPreferences sharedPreferences2 = context.getSharedPreferences("purchase_track_history_config", Context.MODE_PRIVATE);
                                SharedPreferences.Editor edit = sharedPreferences2 == null ? null : sharedPreferences2.edit();
                                if (edit != null) {
                                    edit.putLong(trackKey, currentTimeMillis);
                                    edit.apply();
                                }
                            }
                        }
                    }
                    String purchaseToken = purchase.getPurchaseToken();
                    IabController.BillingSetupCallback callback = new IabController.BillingSetupCallback() {
                    };
                    // Acknowledgement runs on its own thread with the purchase token; the response
                    // listener receives the token and the empty callback.
                    new Thread(() -> iabController.billingClient.acknowledgePurchase(
                            com.android.billingclient.api.AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchaseToken).build(),
                            new com.applovin.exoplayer2.a.t_2(0, purchaseToken, callback))).start();
                    return;
                }
                return;
            default:
                ScrapbookView scrapbookView = (ScrapbookView) target;
                // A null item view is skipped; the bitmap and AdjustType are handed to the item
                // unchanged.
                ScrapbookItemView itemView = (ScrapbookItemView) scrapbookView.itemViews.get(position);
                if (itemView != null) {
                    itemView.replaceBitmap((Bitmap) payload, (AdjustType) extra);
                }
                return;
        }
    }
}
