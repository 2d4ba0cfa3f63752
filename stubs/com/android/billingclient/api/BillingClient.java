// Stand-in for Play Billing's BillingClient: connects and answers unpaid (no purchases, no product details,
// a purchase flow that ends cancelled). Only a test's own call to TestHook may set other answers.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class BillingClient {
    public @interface BillingResponseCode {
        int SERVICE_TIMEOUT = -3;
        int FEATURE_NOT_SUPPORTED = -2;
        int SERVICE_DISCONNECTED = -1;
        int OK = 0;
        int USER_CANCELED = 1;
        int SERVICE_UNAVAILABLE = 2;
        int BILLING_UNAVAILABLE = 3;
        int ITEM_UNAVAILABLE = 4;
        int DEVELOPER_ERROR = 5;
        int ERROR = 6;
        int ITEM_ALREADY_OWNED = 7;
        int ITEM_NOT_OWNED = 8;
    }

    public @interface SkuType {
        String INAPP = "inapp";
        String SUBS = "subs";
    }

    private static final int DISCONNECTED = 0;
    private static final int CONNECTING = 1;
    private static final int CONNECTED = 2;
    private static final int CLOSED = 3;

    /** Answers a test may set; main code never touches these. */
    public static final class TestHook {
        public static volatile List<Purchase> inAppPurchases = Collections.emptyList();
        public static volatile List<Purchase> subsPurchases = Collections.emptyList();
        public static volatile List<SkuDetails> skuDetails = Collections.emptyList();

        private TestHook() {
        }

        public static void reset() {
            inAppPurchases = Collections.emptyList();
            subsPurchases = Collections.emptyList();
            skuDetails = Collections.emptyList();
        }
    }

    private final PurchasesUpdatedListener purchasesUpdatedListener;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private int state = DISCONNECTED;

    private BillingClient(PurchasesUpdatedListener listener) {
        this.purchasesUpdatedListener = listener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder(context);
    }

    private static BillingResult result(int code, String message) {
        return BillingResult.newBuilder().setResponseCode(code).setDebugMessage(message).build();
    }

    public boolean isReady() {
        return state == CONNECTED;
    }

    public void startConnection(BillingClientStateListener listener) {
        if (state == CONNECTED) {
            listener.onBillingSetupFinished(result(BillingResponseCode.OK, ""));
            return;
        }
        state = CONNECTING;
        // Calling this again after endConnection connects anew here, because the state is reset to
        // CONNECTING first; the library answers DEVELOPER_ERROR for a closed client, and also for
        // a second call while it is still connecting.
        mainHandler.post(() -> {
            if (state == CLOSED) {
                listener.onBillingSetupFinished(result(BillingResponseCode.DEVELOPER_ERROR, "Client was already closed."));
                return;
            }
            state = CONNECTED;
            listener.onBillingSetupFinished(result(BillingResponseCode.OK, ""));
        });
    }

    public void endConnection() {
        state = CLOSED;
    }

    private BillingResult notReady() {
        return result(BillingResponseCode.SERVICE_DISCONNECTED, "Service disconnected.");
    }

    public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener listener) {
        if (!isReady()) {
            listener.onSkuDetailsResponse(notReady(), null);
            return;
        }
        List<SkuDetails> found = new ArrayList<>();
        for (SkuDetails d : TestHook.skuDetails) {
            if (params.getSkusList().contains(d.getSku()) && params.getSkuType().equals(d.getType())) {
                found.add(d);
            }
        }
        mainHandler.post(() -> listener.onSkuDetailsResponse(result(BillingResponseCode.OK, ""), found));
    }

    public void queryPurchasesAsync(QueryPurchasesParams params, PurchasesResponseListener listener) {
        queryPurchasesAsync(params.getProductType(), listener);
    }

    public void queryPurchasesAsync(String skuType, PurchasesResponseListener listener) {
        if (!isReady()) {
            listener.onQueryPurchasesResponse(notReady(), new ArrayList<>());
            return;
        }
        List<Purchase> owned = new ArrayList<>(SkuType.SUBS.equals(skuType) ? TestHook.subsPurchases : TestHook.inAppPurchases);
        mainHandler.post(() -> listener.onQueryPurchasesResponse(result(BillingResponseCode.OK, ""), owned));
    }

    /** Opens no store: the flow ends at once as cancelled by the user, reported to the purchases listener. */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        if (!isReady()) {
            return notReady();
        }
        mainHandler.post(() -> purchasesUpdatedListener.onPurchasesUpdated(
                result(BillingResponseCode.USER_CANCELED, "User canceled."), null));
        return result(BillingResponseCode.OK, "");
    }

    public void consumeAsync(ConsumeParams params, ConsumeResponseListener listener) {
        if (!isReady()) {
            listener.onConsumeResponse(notReady(), params.getPurchaseToken());
            return;
        }
        // Always answers ITEM_NOT_OWNED, even for a token among the TestHook purchases; the
        // library consumes an owned purchase and answers OK.
        mainHandler.post(() -> listener.onConsumeResponse(
                result(BillingResponseCode.ITEM_NOT_OWNED, "Item not owned."), params.getPurchaseToken()));
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener listener) {
        if (!isReady()) {
            listener.onAcknowledgePurchaseResponse(notReady());
            return;
        }
        // Always ITEM_NOT_OWNED as well, whereas the library acknowledges an owned purchase.
        mainHandler.post(() -> listener.onAcknowledgePurchaseResponse(
                result(BillingResponseCode.ITEM_NOT_OWNED, "Item not owned.")));
    }

    public static final class Builder {
        private final Context context;
        private PurchasesUpdatedListener listener;

        private Builder(Context context) {
            this.context = context;
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * Ignored: build() below never checks for it, while the library's build() throws
         * IllegalArgumentException unless pending purchases were enabled.
         */
        public Builder enablePendingPurchases() {
            return this;
        }

        public BillingClient build() {
            if (context == null) {
                throw new IllegalArgumentException("Please provide a valid Context.");
            }
            if (listener == null) {
                throw new IllegalArgumentException("Please provide a valid listener for purchases updates.");
            }
            return new BillingClient(listener);
        }
    }
}
