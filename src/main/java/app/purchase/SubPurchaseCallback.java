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
 * Reports the result of a subscription purchase flow to analytics and to the optional listener.
 */
public final class SubPurchaseCallback implements IabController.PurchaseListener {

    public final ProLicenseController manager;
    public final ProLicenseController.UpgradeCallback listener;
    public final String source;
    public final ThinkSku sku;

    public SubPurchaseCallback(ProLicenseController manager,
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
        Analytics analytics = Analytics.getInstance();
        HashMap<String, Object> completeMap = new HashMap<>();
        completeMap.put("where", "from_upgrade_sub");
        // This event is sent before the purchase data is checked, so purchases with invalid info
        // are counted too.
        analytics.sendEvent("iab_sub_pay_complete", completeMap);
        String orderId = purchase.getOrderId();
        String productId = PurchaseHelper.getFirstSku(purchase);
        String token = purchase.getPurchaseToken();

        // Order id, first SKU and token must all be non-empty before the purchase is handed on.
        // Otherwise only the failure message is shown.
        if (!TextUtils.isEmpty(orderId) && !TextUtils.isEmpty(productId) && !TextUtils.isEmpty(token)) {
            android.support.v4.media.d.x("result", "success", Analytics.getInstance(), "iab_sub_pay_result");
            ProLicenseController.LOG.debug("======> IAB SUB PAY SUCCESSFULLY");
            ProLicenseController.handleIabProSubPurchaseInfo(manager, purchase, listener);

        } else {
            Analytics.getInstance().sendEvent("iab_sub_pay_result",
                    android.support.v4.media.e_2.q("result", "failure", "reason", "invalid_pay_info"));
            // 下单成功了但是信息有误
            if (listener != null) {
                listener.onMessage(manager.appContext.getString(R.string.pay_failed));
            }
        }
    }

    @Override
    public void onError(int errorCode) {
        // Code 7 calls onSubInvalid and code 1 shows no message. Any other code shows the failure
        // text with the code appended, e.g. "... (3)".
        if (errorCode == 7) {
            if (listener != null) {
                listener.onSubInvalid();
            }
        } else if (errorCode != 1 && listener != null) {
            String msg = manager.appContext.getString(R.string.pay_failed)
                    + " (" + errorCode + ")";
            listener.onMessage(msg);
        }
        // Failure events are sent for every code, whether or not a listener is set.
        Analytics analytics = Analytics.getInstance();
        HashMap analyticsMap = android.support.v4.media.e_2.p("result", "failure");
        analyticsMap.put("reason", String.valueOf(errorCode));
        analytics.sendEvent("iab_sub_pay_result", analyticsMap);

        Analytics analytics1 = Analytics.getInstance();
        HashMap<String, Object> analyticsMap1 = new HashMap<>();
        analyticsMap1.put("purchase_scene", source);
        // Any SKU type other than ProSubs is reported as "inapp".
        analyticsMap1.put("purchase_type", sku.skuType == ThinkSku.SkuType.ProSubs ? "subs" : "inapp");
        analytics1.sendEvent("IAP_Failed", analyticsMap1);
    }
}
