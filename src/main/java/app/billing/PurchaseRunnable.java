/*
 * Does its work in run, which calls AccountApi.trackPurchase with the advertising id fetched from
 * the controller's context. A refusal is logged through PurchaseController.LOG, and the outcome is
 * then reported once to the callback. The callback is invoked on the same thread that runs this
 * runnable.
 */
package app.billing;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.welvelix.license.business.AdvertisingIdHelper;
import com.welvelix.license.business.exception.ThinkAccountApiException;
import com.welvelix.license.business.model.PaymentMethod;

/**
 * Records a purchase with the licence server off the calling thread and reports the outcome to the
 * (optional) callback. The server stand-in refuses, so the callback gets onFailure.
 */
public final class PurchaseRunnable implements Runnable {

    public final PurchaseController controller;
    public final PaymentMethod paymentMethod;
    public final String productId;
    public final String paymentId;
    @Nullable
    public final PurchaseController.PurchaseCallback callback;

    public PurchaseRunnable(@NonNull PurchaseController controller,
                            @NonNull PaymentMethod paymentMethod,
                            @NonNull String productId,
                            @NonNull String paymentId,
                            @Nullable PurchaseController.PurchaseCallback callback) {
        this.controller = controller;
        this.paymentMethod = paymentMethod;
        this.productId = productId;
        this.paymentId = paymentId;
        this.callback = callback;
    }

    @Override
    public void run() {
        // Set on every path out of the try, so exactly one callback fires.
        boolean success;
        try {
            controller.accountApi.trackPurchase(paymentMethod, productId, paymentId,
                    AdvertisingIdHelper.fetchAdvertisingId(controller.context));
            success = true;
        } catch (ThinkAccountApiException e) {
            PurchaseController.LOG.error("Failed to track purchase", e);
            success = false;
        }
        // With no callback, the outcome is only logged.
        if (callback != null) {
            if (success) {
                callback.onSuccess();
            } else {
                callback.onFailure();
            }
        }
    }
}
