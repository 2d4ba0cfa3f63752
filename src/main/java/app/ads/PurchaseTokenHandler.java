/*
 * Serves three unrelated callbacks with the same two fields, and the role depends on which method
 * the caller invokes. As a billing acknowledgement listener, it logs the outcome for the purchase
 * token held in token. As a dispatcher action, it maps type to one AdsListener event, using token
 * as the scene. As a task continuation, it queues a topic operation built from token and returns a
 * task for it.
 */
package app.ads;

import com.velvotra.core.AdEventDispatcher;
import com.velvotra.core.AdManager;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingResult;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.messaging.FirebaseMessaging;
import com.welvelix.license.business.IabController;

import app.core.Logger2;

import topics.TopicOperation;
import topics.TopicsStore;
import topics.TopicsSubscriber;

public final class PurchaseTokenHandler implements AdEventDispatcher.Action, SuccessContinuation, AcknowledgePurchaseResponseListener {
    public final int type;
    public final String token;

    public PurchaseTokenHandler(String token, int type) {
        this.type = type;
        this.token = token;
    }

    @Override
    public void onAcknowledgePurchaseResponse(BillingResult billingResult) {
        Logger2 logger = IabController.LOG;
        int responseCode = billingResult.getResponseCode();
        Logger2 iabLogger = IabController.LOG;
        String purchaseToken = this.token;
        // A billing response code of 0 means OK; any other code is logged as a failure along with
        // the token.
        if (responseCode != 0) {
            iabLogger.error("AcknowledgePurchase failed: " + billingResult.getResponseCode() + ", token :" + purchaseToken, null);
            return;
        }
        iabLogger.debug("AcknowledgePurchase success, token: " + purchaseToken);
    }

    @Override
    public void dispatchTo(AdManager.AdsListener adEvents) {
        int eventType = this.type;
        String scene = this.token;
        // Codes 0 to 6 each select one event, and only 1 and 5 pass the scene on. Any other value
        // falls back to the same event as 2. AppOpenFullScreenCallback uses code 0.
        switch (eventType) {
            case 0:
                adEvents.onAppOpenAdShowed();
                return;
            case 1:
                Logger2 providerLogger = AdmobNativeAdPresenter.LOG;
                adEvents.onNativeAdShowed(scene);
                return;
            case 2:
                adEvents.onRewardedInterstitialAdShowed();
                return;
            case 3:
                adEvents.onAppOpenAdDismissed(null);
                return;
            case 4:
                adEvents.onBannerAdShowed();
                return;
            case 5:
                adEvents.onInterstitialAdClosed(scene);
                return;
            case 6:
                adEvents.onRewardedAdClosed();
                return;
            default:
                adEvents.onRewardedInterstitialAdShowed();
                return;
        }
    }

    @Override
    public Task then(Object result) {
        TopicsSubscriber subscriber = (TopicsSubscriber) result;
        com.google.firebase.messaging.a_2 firebaseState = FirebaseMessaging.o;
        TopicOperation operation = new TopicOperation("U", this.token);
        TopicsStore store = subscriber.store;
        // The serialized operation is appended while holding the store's monitor, so it cannot
        // interleave with other code that locks the same store.
        synchronized (store) {
            store.operationQueue.add(operation.serialized);
        }
        TaskCompletionSource<Void> taskCompletionSource = new TaskCompletionSource<>();
        // The pending operation is registered with its completion source before syncIfNeeded runs,
        // and the caller receives that source's task.
        subscriber.addPendingOperation(operation, taskCompletionSource);
        Task<Void> task = taskCompletionSource.getTask();
        subscriber.syncIfNeeded();
        return task;
    }
}
