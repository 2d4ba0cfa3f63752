/*
 * Drives Google Play Billing with the SkuDetails API: connecting, price and subscription queries,
 * consuming, and starting purchase flows. The constructor builds the client in state Inited.
 * startSetup moves it to SettingUp, starts a background fetch of the advertising and Firebase ids,
 * and connects; the setup result sets SetupSucceeded or SetupFailed and replays requests that were
 * queued meanwhile. The WhenReady methods queue a request while setup is pending, run it once
 * setup succeeded, and report failure otherwise. Purchase flows tag each order with an account id
 * and a profile id built from those fetched ids. Results reach callers on the main thread through
 * mainHandler.
 */
package com.welvelix.license.business;


import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;

import app.core.AnalysisIdProvider;
import app.core.Logger2;

import app.ads.AdEventListener;
import app.ads.TaggedListener;
import app.ads2.ActionRunnable;
import app.billing.BillingErrorTask;
import ads.max.ManagedCallback;

import billing.verify.PurchaseLists;

import licensemodel.ProductItem;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.QueryPurchasesParams;
import com.android.billingclient.api.SkuDetailsParams;
import com.welvelix.license.business.model.IabItemInfos;
import com.welvelix.license.business.model.ThinkSku;

import analytics.AnalyticsTracker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class IabController {
    public static final Logger2 LOG = new Logger2(Logger2.decode(""));
    /**
     * Set by a successful id fetch; when empty, buildAccountId uses the dcid- form instead.
     */
    public String advertisingId;
    @NonNull
    public final Context appContext;
    /**
     * Holds the second id from AdvertisingIdHelper, which is the Firebase app instance id, or
     * null; buildProfileTrackId puts it before the semicolon.
     */
    public String appSetId;
    /**
     * Volatile because billing callbacks write it while WhenReady callers read it on other
     * threads.
     */
    public volatile ClientState clientState;
    /**
     * In-app product query kept while setup is pending; setup success replays it but does not
     * clear it.
     */
    public List<ProductItem> pendingInAppSkus;
    public MultiProductQueryCallback pendingInAppSkusCallback;
    /**
     * Consume request held until setup succeeds; it is replayed only when both this and
     * pendingIntentPurchase are set, and then both are cleared.
     */
    public ConsumeCallback pendingIntentConsumeCallback;
    public Purchase pendingIntentPurchase;
    /**
     * Only one pending subscription query is kept; a second call before setup replaces the first
     * callback.
     */
    public ProductQueryCallback pendingSubsPricesCallback;
    /**
     * Listener for the most recent purchase flow; it is cleared when launching fails at once.
     */
    public PurchaseListener purchaseListener;
    public final AnalyticsTracker tracker;
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public final HashMap trackingParams = new HashMap();
    public BillingClient billingClient;

    public interface BillingSetupCallback {
    }

    /**
     * Transitions: Inited at construction, SettingUp in startSetup, SetupSucceeded or SetupFailed
     * from the setup result or an exception, and Disposed from endConnection.
     */
    public enum ClientState {
        Inited,
        SettingUp,
        SetupFailed,
        SetupSucceeded,
        Disposed
    }

    /**
     * Mapped from billing response codes: 3 (billing unavailable) gives BillingUnavailable, 2
     * (service unavailable) gives ServiceUnavailable, and any other nonzero code gives Misc.
     */
    public enum BillingError {
        ServiceUnavailable,
        BillingUnavailable,
        Misc
    }

    public interface ConsumeCallback {
    }

    /**
     * Success receives a map from product id to ThinkSku.PlaySkuDetailInfo built in
     * querySkuDetailsInTurn.
     */
    public interface MultiProductQueryCallback {
        void onFailure(BillingError billingError);

        void onSuccess(HashMap hashMap);
    }

    public interface ProductQueryCallback {
        void onFailure(BillingError billingError);

        void onSuccess(PurchaseLists purchaseLists);
    }

    /**
     * onError gets the nonzero code from launchBillingFlow when the flow cannot start.
     */
    public interface PurchaseListener {
        void onError(int responseCode);

        void onPurchase(Purchase purchase);
    }

    /**
     * Connects nothing yet; startSetup must be called before any query can succeed.
     */
    public IabController(@NonNull Context context, String trackingId) {
        this.appContext = context.getApplicationContext();
        this.tracker = new AnalyticsTracker(context.getApplicationContext(), trackingId);
        TaggedListener purchasesListener = new TaggedListener(this, 13);
        Context applicationContext = context.getApplicationContext();
        // Throws when no application context exists; by then appContext and tracker have already
        // been assigned from the same context.
        if (applicationContext == null) {
            throw new IllegalArgumentException("Please provide a valid Context.");
        }
        // The billing library requires enablePendingPurchases before build; purchase updates go to
        // the TaggedListener made above.
        this.billingClient = BillingClient.newBuilder(applicationContext).setListener(purchasesListener).enablePendingPurchases().build();
        this.clientState = ClientState.Inited;
    }

    /**
     * Afterwards the WhenReady methods report failure and startSetup does nothing if the client
     * was released.
     */
    public void endConnection() {
        BillingClient client = this.billingClient;
        // A client that is not ready is kept, not ended; only clientState and the pending fields
        // change for it.
        if (client != null && client.isReady()) {
            // Releases the service binding and the client's executor.
            client.endConnection();
            this.billingClient = null;
        }
        // The pending in-app query fields are left untouched here.
        this.clientState = ClientState.Disposed;
        this.pendingSubsPricesCallback = null;
        this.pendingIntentPurchase = null;
        this.pendingIntentConsumeCallback = null;
    }

    /**
     * Requires a non-null billingClient; this method does not check clientState.
     */
    public void consumePurchase(@NonNull Purchase purchase, @NonNull ConsumeCallback consumeCallback) {
        // The consume result reaches consumeCallback through this ManagedCallback, which also
        // holds the purchase.
        ManagedCallback managedCallback = new ManagedCallback(11, consumeCallback, purchase);
        String purchaseToken = purchase.getPurchaseToken();
        if (purchaseToken != null) {
            ConsumeParams consumeParams = ConsumeParams.newBuilder().setPurchaseToken(purchaseToken).build();
            this.billingClient.consumeAsync(consumeParams, managedCallback);
            return;
        }
        // A purchase with no token is rejected before any call to the client.
        throw new IllegalArgumentException("Purchase token must be set");
    }

    /**
     * Example: items A (INAPP), B and C (any other type) give the in-app list [A] and the subs
     * list [B, C]; the in-app query runs first and then the subs query. Both queries are sent even
     * when a list is empty.
     */
    public void queryMultipleProducts(@NonNull List<ProductItem> list, @NonNull MultiProductQueryCallback multiProductQueryCallback) {
        ArrayList subsSkuIds = new ArrayList();
        ArrayList inAppSkuIds = new ArrayList();
        for (ProductItem productItem : list) {
            // Every type other than INAPP is treated as a subscription.
            if (productItem.getItemType() == IabItemInfos.IabProductItemType.INAPP) {
                inAppSkuIds.add(productItem.productId);
            } else {
                subsSkuIds.add(productItem.productId);
            }
        }
        ArrayList paramsList = new ArrayList();
        ArrayList skuDetailsList = new ArrayList();
        SkuDetailsParams.Builder inAppParamsBuilder = SkuDetailsParams.newBuilder();
        inAppParamsBuilder.setSkusList(new ArrayList(inAppSkuIds));
        inAppParamsBuilder.setType("inapp");
        SkuDetailsParams inAppParams = inAppParamsBuilder.build();
        SkuDetailsParams.Builder subsParamsBuilder = SkuDetailsParams.newBuilder();
        subsParamsBuilder.setSkusList(new ArrayList(subsSkuIds));
        subsParamsBuilder.setType("subs");
        // Order matters: the in-app params go first, then the subs params.
        paramsList.add(inAppParams);
        paramsList.add(subsParamsBuilder.build());
        ArrayList remainingParams = new ArrayList(paramsList);
        // Always true here, since two params sets were just added.
        if (remainingParams.size() > 0) {
            SkuDetailsParams firstParams = (SkuDetailsParams) remainingParams.get(0);
            remainingParams.remove(0);
            BillingClient client = this.billingClient;
            if (client == null) {
                // With no client, failure is posted to the main thread rather than called
                // directly, so callers always get their result asynchronously.
                this.mainHandler.post(new app.ads2.ActionRunnable(multiProductQueryCallback, 7));
                return;
            }
            // The first params set has been taken out of remainingParams, so the chain runs each
            // set exactly once.
            querySkuDetailsInTurn(client, firstParams, multiProductQueryCallback, skuDetailsList, remainingParams);
        }
    }

    /**
     * Queries one params set, collects its details, then the next set; when none is left the
     * details go to the callback as product id to PlaySkuDetailInfo. A failed answer ends the chain.
     */
    private void querySkuDetailsInTurn(BillingClient client, SkuDetailsParams params, MultiProductQueryCallback multiProductQueryCallback, List skuDetailsList, List remainingParams) {
        // The billing library calls this result listener, and each further query is started from
        // inside it, so queries never overlap.
        client.querySkuDetailsAsync(params, (billingResult, details) -> {
            if (billingResult.getResponseCode() != 0 || details == null) {
                // A nonzero code or a null details list stops the chain; details already collected
                // are dropped.
                this.mainHandler.post(() -> multiProductQueryCallback.onFailure(billingResult.getResponseCode() == 3 ? BillingError.BillingUnavailable : billingResult.getResponseCode() == 2 ? BillingError.ServiceUnavailable : BillingError.Misc));
                return;
            }
            // Details from every query so far are kept in skuDetailsList, which all steps of the
            // chain share.
            skuDetailsList.addAll(details);
            // Takes the next params set from the shared list and starts its query, so the map is
            // built only after the last answer.
            if (!remainingParams.isEmpty()) {
                SkuDetailsParams nextParams = (SkuDetailsParams) remainingParams.remove(0);
                querySkuDetailsInTurn(client, nextParams, multiProductQueryCallback, skuDetailsList, remainingParams);
                return;
            }
            HashMap skuDetailInfos = new HashMap();
            for (Object item : skuDetailsList) {
                SkuDetails skuDetails = (SkuDetails) item;
                ThinkSku.PriceInfo priceInfo = new ThinkSku.PriceInfo();
                priceInfo.currencyCode = skuDetails.getPriceCurrencyCode();
                // Converts micros to units: 4990000 micros gives 4.99.
                priceInfo.price = skuDetails.getPriceAmountMicros() / 1000000.0d;
                // Keyed by SKU; a repeated SKU replaces the earlier entry.
                skuDetailInfos.put(skuDetails.getSku(), new ThinkSku.PlaySkuDetailInfo(priceInfo, skuDetails));
            }
            // The callback runs on the main thread, whichever thread the billing library answered
            // on.
            this.mainHandler.post(() -> multiProductQueryCallback.onSuccess(skuDetailInfos));
        });
    }

    /**
     * Does not check clientState; querySubscriptionsWhenReady does that before calling here.
     */
    public void querySubscriptions(@NonNull ProductQueryCallback productQueryCallback) {
        BillingClient client = this.billingClient;
        // A released client yields an error posted to the main thread.
        if (client == null) {
            this.mainHandler.post(new BillingErrorTask(productQueryCallback, 0));
            return;
        }
        QueryPurchasesParams.Builder paramsBuilder = QueryPurchasesParams.newBuilder();
        paramsBuilder.setProductType("subs");
        // The purchase list and the callback go through AdEventListener, which also receives this
        // controller and the client.
        client.queryPurchasesAsync(paramsBuilder.build(), new AdEventListener(this, 8, productQueryCallback, client));
    }

    /**
     * Requires a non-null billingClient and should be reached through fetchIdsThenLaunchInApp so
     * that both ids are filled in.
     */
    @MainThread
    public void launchInAppPurchase(Activity activity, @NonNull ThinkSku.PlaySkuDetailInfo playSkuDetailInfo, @NonNull String sceneId, PurchaseListener purchaseListener) {
        // Stored before launching so that it is already set when the flow's result arrives.
        this.purchaseListener = purchaseListener;
        BillingFlowParams.Builder flowParamsBuilder = BillingFlowParams.newBuilder();
        SkuDetails skuDetails = playSkuDetailInfo.skuDetails;
        flowParamsBuilder.setSkuDetails(skuDetails);
        // The account and profile ids tag the order with the fetched ids and the scene.
        flowParamsBuilder.setObfuscatedAccountId(buildAccountId());
        flowParamsBuilder.setObfuscatedProfileId(buildProfileTrackId(sceneId));
        BillingFlowParams flowParams = flowParamsBuilder.build();
        // The returned code covers only starting the flow; code 0 means the flow was shown, and
        // the final purchase result comes later through the client's purchases listener.
        int responseCode = this.billingClient.launchBillingFlow(activity, flowParams).getResponseCode();
        LOG.debug("Play pay result : " + responseCode);
        // A failure to start is reported at once and the listener is dropped, so no later update
        // can reach it.
        if (responseCode != 0) {
            purchaseListener.onError(responseCode);
            this.purchaseListener = null;
        }
    }

    /**
     * Uses the same steps as the in-app launch; the SkuDetails carries the product type, so one
     * billing flow call serves subscriptions too.
     */
    @MainThread
    public void launchSubsPurchase(Activity activity, @NonNull ThinkSku.PlaySkuDetailInfo playSkuDetailInfo, @NonNull String sceneId, PurchaseListener purchaseListener) {
        this.purchaseListener = purchaseListener;
        BillingFlowParams.Builder flowParamsBuilder = BillingFlowParams.newBuilder();
        SkuDetails skuDetails = playSkuDetailInfo.skuDetails;
        flowParamsBuilder.setSkuDetails(skuDetails);
        flowParamsBuilder.setObfuscatedAccountId(buildAccountId());
        flowParamsBuilder.setObfuscatedProfileId(buildProfileTrackId(sceneId));
        BillingResult billingResult = this.billingClient.launchBillingFlow(activity, flowParamsBuilder.build());
        LOG.debug("Play pay result : " + billingResult.getResponseCode());
        int responseCode = billingResult.getResponseCode();
        if (responseCode != 0) {
            purchaseListener.onError(responseCode);
            this.purchaseListener = null;
        }
    }

    /**
     * Example: advertisingId "X" gives "adid-X"; an empty or null advertisingId gives "dcid-"
     * followed by the AnalysisIdProvider id.
     */
    @NonNull
    public String buildAccountId() {
        StringBuilder sb;
        if (TextUtils.isEmpty(this.advertisingId)) {
            sb = new StringBuilder("dcid-");
            sb.append(AnalysisIdProvider.getOrCreateId(this.appContext));
        } else {
            sb = new StringBuilder("adid-");
            sb.append(this.advertisingId);
        }
        return sb.toString();
    }

    @NonNull
    public String buildProfileTrackId(@NonNull String sceneId) {
        // Concatenation turns a null appSetId into the text "null" rather than throwing.
        String trackPrefix = "" + this.appSetId;
        String sceneTrackId = "" + sceneId;
        LOG.debug("sceneIdTrackOriginalValue: " + sceneTrackId);
        int length = sceneTrackId.length();
        // Only the scene part is shortened: a 40-character sceneId keeps its first 29 characters,
        // giving appSetId;first29.
        if (length > 29) {
            sceneTrackId = sceneTrackId.substring(0, 29);
        }
        String profileTrackIds = trackPrefix + ";" + sceneTrackId;
        LOG.debug("payProfileTrackIds: " + profileTrackIds);
        return profileTrackIds;
    }

    /**
     * Both ids are fetched first when either is missing; the purchase then launches from the
     * main-thread callback whether or not the fetch succeeds.
     */
    @MainThread
    public void fetchIdsThenLaunchInApp(Activity activity, @NonNull ThinkSku.PlaySkuDetailInfo playSkuDetailInfo, @NonNull String sceneId, PurchaseListener purchaseListener) {
        // An empty appSetId counts as present; only null triggers a fetch, while for advertisingId
        // an empty value also triggers one.
        if (TextUtils.isEmpty(this.advertisingId) || this.appSetId == null) {
            AdvertisingIdHelper idHelper = AdvertisingIdHelper.getInstance();
            AdvertisingIdHelper.GaidCallback callback = new AdvertisingIdHelper.GaidCallback() {
                @Override
                @MainThread
                public void onFailure(String fallbackId) {
                    IabController.LOG.error("pay_inapp_product onFetchGaidFailure", null);
                    IabController controller = IabController.this;
                    // On failure advertisingId stays empty, so the account id falls back to the
                    // dcid- form.
                    if (fallbackId != null) {
                        controller.appSetId = fallbackId;
                    }
                    controller.launchInAppPurchase(activity, playSkuDetailInfo, sceneId, purchaseListener);
                }

                @Override
                @MainThread
                public void onSuccess(@NonNull String adId, String secondaryId) {
                    IabController.LOG.debug("pay_inapp_product onFetchGaidSuccess");
                    IabController controller = IabController.this;
                    controller.advertisingId = adId;
                    controller.appSetId = secondaryId;
                    controller.launchInAppPurchase(activity, playSkuDetailInfo, sceneId, purchaseListener);
                }
            };
            // The fetch blocks, so it runs on a new thread; the activity is held by the callback
            // until the purchase launches.
            new Thread(() -> idHelper.fetchIds(this.appContext, callback)).start();
        } else {
            // Both ids are known, so the purchase launches straight away on the calling main
            // thread.
            launchInAppPurchase(activity, playSkuDetailInfo, sceneId, purchaseListener);
        }
    }

    /**
     * Same sequence as fetchIdsThenLaunchInApp, ending in launchSubsPurchase instead.
     */
    @MainThread
    public void fetchIdsThenLaunchSubs(Activity activity, @NonNull ThinkSku.PlaySkuDetailInfo playSkuDetailInfo, @NonNull String sceneId, PurchaseListener purchaseListener) {
        if (TextUtils.isEmpty(this.advertisingId) || this.appSetId == null) {
            AdvertisingIdHelper idHelper = AdvertisingIdHelper.getInstance();
            AdvertisingIdHelper.GaidCallback callback = new AdvertisingIdHelper.GaidCallback() {
                @Override
                @MainThread
                public void onFailure(String fallbackId) {
                    IabController.LOG.error("pay_subs_product onFetchGaidFailure", null);
                    IabController controller = IabController.this;
                    // A null fallback id leaves appSetId as it was, keeping a value set earlier.
                    if (fallbackId != null) {
                        controller.appSetId = fallbackId;
                    }
                    controller.launchSubsPurchase(activity, playSkuDetailInfo, sceneId, purchaseListener);
                }

                @Override
                @MainThread
                public void onSuccess(@NonNull String adId, String secondaryId) {
                    IabController.LOG.debug("pay_subs_product onFetchGaid Success");
                    IabController controller = IabController.this;
                    controller.advertisingId = adId;
                    controller.appSetId = secondaryId;
                    controller.launchSubsPurchase(activity, playSkuDetailInfo, sceneId, purchaseListener);
                }
            };
            // The id fetch runs off the main thread, as AdvertisingIdHelper requires.
            new Thread(() -> idHelper.fetchIds(this.appContext, callback)).start();
        } else {
            launchSubsPurchase(activity, playSkuDetailInfo, sceneId, purchaseListener);
        }
    }

    /**
     * Routes by clientState: Inited or SettingUp queues the request, SetupSucceeded runs it at
     * once, and SetupFailed or Disposed posts a failure.
     */
    public void queryMultipleProductsWhenReady(@NonNull List<ProductItem> list, @NonNull MultiProductQueryCallback multiProductQueryCallback) {
        ClientState clientState = this.clientState;
        if (clientState != ClientState.SetupFailed && clientState != ClientState.Disposed) {
            if (clientState == ClientState.Inited || clientState == ClientState.SettingUp) {
                LOG.debug("IabHelper is not setup, do query Multiple Iab Products after setup complete");
                // Only one in-app query is queued; a later call before setup ends replaces this
                // one.
                this.pendingInAppSkus = list;
                this.pendingInAppSkusCallback = multiProductQueryCallback;
                return;
            } else if (clientState == ClientState.SetupSucceeded) {
                queryMultipleProducts(list, multiProductQueryCallback);
                return;
            } else {
                return;
            }
        }
        // Reached only for SetupFailed or Disposed.
        LOG.error("queryPrice failed, mIabClientState: " + this.clientState, null);
        this.mainHandler.post(new app.ads2.ActionRunnable(multiProductQueryCallback, 7));
    }

    /**
     * Same routing as queryMultipleProductsWhenReady, but for the single subscription query.
     */
    public void querySubscriptionsWhenReady(@NonNull ProductQueryCallback productQueryCallback) {
        ClientState clientState = this.clientState;
        if (clientState != ClientState.SetupFailed && clientState != ClientState.Disposed) {
            // The callback replaces any earlier queued one, and setup success clears it after
            // replaying it.
            if (clientState == ClientState.Inited || clientState == ClientState.SettingUp) {
                LOG.debug("IabHelper is not setup, do query after setup complete");
                this.pendingSubsPricesCallback = productQueryCallback;
                return;
            } else if (clientState == ClientState.SetupSucceeded) {
                querySubscriptions(productQueryCallback);
                return;
            } else {
                return;
            }
        }
        LOG.error("queryPrice failed, mIabClientState: " + this.clientState, null);
        // Posting keeps the failure report on the main thread.
        this.mainHandler.post(new ActionRunnable(productQueryCallback, 6));
    }

    /**
     * Does nothing once endConnection has released the client; a new controller is needed then.
     */
    public void startSetup() {
        if (this.billingClient == null) {
            return;
        }
        LOG.debug("start IabHelper");
        // Set before connecting so that WhenReady calls made during the handshake are queued.
        this.clientState = ClientState.SettingUp;
        AdvertisingIdHelper idHelper = AdvertisingIdHelper.getInstance();
        // These callbacks only record the ids; they start no purchase.
        AdvertisingIdHelper.GaidCallback callback = new AdvertisingIdHelper.GaidCallback() {
            @Override
            public void onFailure(String fallbackId) {
                IabController.LOG.error("startIabClient onFetchGaidFailure", null);
                // Unlike the purchase paths, this assigns even a null fallback id.
                IabController.this.appSetId = fallbackId;
            }

            @Override
            public void onSuccess(@NonNull String adId, String secondaryId) {
                IabController.LOG.debug("startIabClient onFetchGaidSuccess");
                IabController controller = IabController.this;
                controller.advertisingId = adId;
                controller.appSetId = secondaryId;
            }
        };
        // The id fetch runs in parallel with the connection, so setup can finish before the ids
        // arrive.
        new Thread(() -> idHelper.fetchIds(this.appContext, callback)).start();
        try {
            // Setup is reported through this listener; failures thrown by startConnection itself
            // are caught below.
            this.billingClient.startConnection(new BillingClientStateListener() {
                @Override
                public final void onBillingServiceDisconnected() {
                    // Only logs; clientState stays as it is and no reconnect starts here.
                    IabController.LOG.debug("Billing service disconnected");
                }

                @Override
                public final void onBillingSetupFinished(@NonNull BillingResult billingResult) {
                    Logger2 logger = IabController.LOG;
                    logger.info("Setup finished.");
                    int responseCode = billingResult.getResponseCode();
                    // Any nonzero code counts as a failed setup.
                    if (responseCode != 0) {
                        logger.error("Problem setting up in-app billing: " + responseCode, null);
                        IabController.this.clientState = ClientState.SetupFailed;
                        BillingError billingError = responseCode == 3 ? BillingError.BillingUnavailable : responseCode == 2 ? BillingError.ServiceUnavailable : BillingError.Misc;
                        // Of the queued requests, only the pending subscription callback is told
                        // about the failure; it is not cleared.
                        ProductQueryCallback productQueryCallback = IabController.this.pendingSubsPricesCallback;
                        if (productQueryCallback != null) {
                            IabController.this.mainHandler.post(() -> productQueryCallback.onFailure(billingError));
                        }
                        return;
                    }
                    IabController controller = IabController.this;
                    // Stops early when endConnection released the client before setup finished.
                    if (controller.billingClient == null) {
                        return;
                    }
                    // Set before the replays, because the replayed calls do not check the state
                    // but later WhenReady calls do.
                    controller.clientState = ClientState.SetupSucceeded;
                    // The in-app query is replayed only when both the list and its callback were
                    // queued.
                    if (controller.pendingInAppSkus != null && controller.pendingInAppSkusCallback != null) {
                        IabController.LOG.debug("To Query Multiple Iab Products Price");
                        controller.queryMultipleProducts(controller.pendingInAppSkus, controller.pendingInAppSkusCallback);
                    }
                    // Replays the queued subscription query and then clears it so that it runs
                    // only once.
                    ProductQueryCallback pendingSubsCallback = controller.pendingSubsPricesCallback;
                    if (pendingSubsCallback != null) {
                        controller.querySubscriptions(pendingSubsCallback);
                        controller.pendingSubsPricesCallback = null;
                    }
                    Purchase purchase = controller.pendingIntentPurchase;
                    if (purchase != null) {
                        ConsumeCallback consumeCallback = controller.pendingIntentConsumeCallback;
                        // A purchase without a consume callback is left queued and not consumed.
                        if (consumeCallback == null) {
                            return;
                        }
                        controller.consumePurchase(purchase, consumeCallback);
                        controller.pendingIntentPurchase = null;
                        controller.pendingIntentConsumeCallback = null;
                    }
                }
            });
        } catch (Exception e) {
            // An exception from startConnection marks setup as failed; queued callbacks are not
            // notified here.
            LOG.error("IabHelper setup :", e);
            this.clientState = ClientState.SetupFailed;
        }
    }
}
