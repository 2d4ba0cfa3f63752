package app.purchase;

import android.text.TextUtils;

import analytics.Analytics;

import billing.verify.PurchaseHelper;

import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;

import com.android.billingclient.api.Purchase;
import com.welvelix.license.business.IabController;
import com.welvelix.license.business.model.ThinkSku;

import java.util.HashMap;

/**
 * Reports the result of a one-time pro purchase flow to analytics and to the optional listener.
 */
public final class InAppPurchaseCallback implements IabController.PurchaseListener {

    public final ProLicenseController manager;
    public final ProLicenseController.UpgradeCallback listener;
    public final String source;
    public final ThinkSku sku;

    public InAppPurchaseCallback(ProLicenseController manager,
                                 ProLicenseController.UpgradeCallback listener,
                                 String source,
                                 ThinkSku sku) {
        this.manager = manager;
        this.listener = listener;
        this.source = source;
        this.sku = sku;
    }

    @Override
    public void onPurchase(Purchase purchase) {
        // Both completion events are sent before validation, so purchases later rejected as
        // invalid are counted in each.
        Analytics analytics = Analytics.getInstance();
        HashMap<String, Object> inAppCompleteMap = new HashMap<>();
        inAppCompleteMap.put("where", "from_upgrade_pro");
        analytics.sendEvent("iab_inapp_pay_complete", inAppCompleteMap);
        Analytics analytics1 = Analytics.getInstance();
        HashMap<String, Object> completeMap = new HashMap<>();
        completeMap.put("where", "from_upgrade_pro");
        analytics1.sendEvent("iab_pay_complete", completeMap);

        String orderId = purchase.getOrderId();
        String productId = PurchaseHelper.getFirstSku(purchase);
        String token = purchase.getPurchaseToken();

        // Order id, first SKU and token must all be non-empty, or the purchase is not handed on
        // and only the failure message is shown.
        if (!TextUtils.isEmpty(orderId) && !TextUtils.isEmpty(productId) && !TextUtils.isEmpty(token)) {
            android.support.v4.media.d.x("result", "success", Analytics.getInstance(), "iab_inapp_pay_result");
            ProLicenseController.handleIabProInAppPurchaseInfo(manager, purchase, listener);

        } else {
            Analytics.getInstance().sendEvent("iab_inapp_pay_result",
                    android.support.v4.media.e_2.q("result", "failure", "reason", "invalid_pay_info"));
            if (listener != null) {
                listener.onMessage(manager.appContext.getString(R.string.pay_failed));
            }
        }
    }

    @Override
    public void onError(int errorCode) {
        // Codes are handled as in the subscription flow. 7 calls onSubInvalid even for an in-app
        // SKU, 1 is silent, and others show the failure text plus the code.
        if (errorCode == 7) {
            if (listener != null) {
                listener.onSubInvalid();
            }
        } else if (errorCode != 1 && listener != null) {
            String msg = manager.appContext.getString(R.string.pay_failed)
                    + " (" + errorCode + ")";
            listener.onMessage(msg);
        }
        // Failure events are sent for every error code, whether or not a listener is set.
        Analytics analytics = Analytics.getInstance();
        HashMap analyticsMap = android.support.v4.media.e_2.p("result", "failure");
        analyticsMap.put("reason", String.valueOf(errorCode));
        analytics.sendEvent("iab_inapp_pay_result", analyticsMap);

        Analytics analytics1 = Analytics.getInstance();
        HashMap<String, Object> analyticsMap1 = new HashMap<>();
        analyticsMap1.put("purchase_scene", source);
        analyticsMap1.put("purchase_type", sku.skuType == ThinkSku.SkuType.ProSubs ? "subs" : "inapp");
        analytics1.sendEvent("IAP_Failed", analyticsMap1);
    }
}
