/*
 * Adapts one object to three callback interfaces using a receiver, three untyped arguments and an
 * integer kind, and each callback casts them for its own purpose. The billing listener takes the
 * first product detail on success, converts its micros price and posts it with the sku and type to
 * the controller's main handler; otherwise it posts a failure runnable. The paid-event listener
 * reports native ad revenue when kind is 0 and forwards to the mediation adapter otherwise. The
 * continuation checks two Firebase Installations tasks and, when both succeed, runs a fetch and
 * wraps its outcome or exception in a task.
 */
package app.ads;

import java.util.List;
import androidx.annotation.NonNull;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;

import com.velvotra.core.AdType;
import com.android.billingclient.api.SkuDetails;
import com.applovin.exoplayer2.h.DispatchRunnable;
import com.applovin.mediation.adapter.parameters.MaxAdapterResponseParameters;
import com.applovin.mediation.adapters.GoogleMediationAdapter;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigClientException;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigException;
import com.welvelix.license.business.IabController;
import com.welvelix.license.business.model.ThinkSku;

import app.core.Logger2;
import installations.AuthToken;

import java.util.ArrayList;
import java.util.List;
import java.util.Date;

import org.json.JSONObject;

/**
 * Shared callback holder; {@code kind} selects the target of a paid event.
 */
public final class TaskCallbackHandler implements OnPaidEventListener, Continuation,
        com.android.billingclient.api.SkuDetailsResponseListener {

    /**
     * Only onPaidEvent reads it: 0 selects the native ad path, and any other value selects the
     * mediation adapter path.
     */
    public final int kind;
    public final Object owner;
    public final Object firstArg;
    public final Object secondArg;
    public final Object thirdArg;

    /**
     * The receiver goes to owner and the trailing identifier to kind; the three arguments keep
     * their positions.
     */
    public TaskCallbackHandler(Object receiver, Object firstArg, Object secondArg, Object thirdArg, int identifier) {
        this.kind = identifier;
        this.owner = receiver;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
        this.thirdArg = thirdArg;
    }

    @Override
    public void onSkuDetailsResponse(@NonNull com.android.billingclient.api.BillingResult result, List<SkuDetails> skuDetailsList) {
        // secondArg is the sku type and thirdArg the sku string, the reverse of the order in which
        // they are posted to the success runnable.
        IabController controller = (IabController) this.owner;
        // getClass throws NullPointerException when firstArg is null, before any result is
        // handled; its value is otherwise unused.
        this.firstArg.getClass();
        String sku = (String) this.thirdArg;
        ThinkSku.SkuType skuType = (ThinkSku.SkuType) this.secondArg;
        int responseCode = result.getResponseCode();
        // Results reach the controller only through its main handler, on both the success and
        // failure paths.
        Handler handler = controller.mainHandler;
        // A null list, a non-zero response code and an empty list all end without a price, and
        // each posts the same failure runnable.
        if (skuDetailsList == null) {
            handler.post(new androidx.constraintlayout.helper.widget.TaskDispatchRunnable(null, 5));
        } else {
            Logger2 logger = IabController.LOG;
            logger.debug("skuDetailsList :" + skuDetailsList);
            SkuDetails details;
            // Only the first entry is used; when the response code is zero and there are several
            // details, the rest are ignored.
            if (responseCode == 0 && skuDetailsList.size() > 0) {
                details = (SkuDetails) skuDetailsList.get(0);
            } else {
                details = null;
            }
            if (details == null) {
                handler.post(new androidx.constraintlayout.helper.widget.TaskDispatchRunnable(null, 5));
            } else {
                logger.debug("Get InAppBilling SkuDetailInfo: " + details);
                // Example: 4990000 micros gives 4990000 / 1000000, about 4.99 as a float.
                ThinkSku.PriceInfo priceInfo = new ThinkSku.PriceInfo();
                priceInfo.currencyCode = details.getPriceCurrencyCode();
                // Micros to currency units
                priceInfo.price = details.getPriceAmountMicros() * 1.0F / 1E06F;
                handler.post(new DispatchRunnable(null, sku, skuType, priceInfo, 2));
            }
        }
    }

    @Override
    public void onPaidEvent(AdValue value) {
        // Kind 0 reports native revenue using the view's context and the native unit id from the
        // current config, not an id read from the ad.
        switch (this.kind) {
            case 0:
                AdmobNativeAdPresenter presenter = (AdmobNativeAdPresenter) this.owner;
                View view = (ViewGroup) this.firstArg;
                NativeAd ad = (NativeAd) this.secondArg;
                String s = (String) this.thirdArg;
                AdmobIlrdReporter.reportIlrd(view.getContext(), AdType.Native, presenter.adManager.config.nativeAdUnitId,
                        ad.getResponseInfo(), value, s, presenter.callback);
                break;
            default:
                // Every non-zero kind lands here, with the captured values cast to adapter,
                // interstitial, response parameters and string.
                GoogleMediationAdapter.f(
                        (GoogleMediationAdapter) this.owner,
                        (InterstitialAd) this.firstArg,
                        (MaxAdapterResponseParameters) this.secondArg,
                        (String) this.thirdArg,
                        value
                );
                break;
        }
    }

    /**
     * The installation ID failure is checked first, so when both tasks fail only its exception is
     * reported. A FirebaseRemoteConfigException from the fetch becomes a failed task instead of
     * escaping from then.
     */
    @Override
    public Object then(Task task) {
        com.google.firebase.remoteconfig.internal.a_2 fetchHandler =
                (com.google.firebase.remoteconfig.internal.a_2) this.owner;
        Task installationIdTask = (Task) this.firstArg;
        Task installationTokenTask = (Task) this.secondArg;
        Date fetchTime = (Date) this.thirdArg;
        Task resultTask;
        if (!installationIdTask.isSuccessful()) {
            resultTask = Tasks.forException(new FirebaseRemoteConfigClientException(
                    "Firebase Installations failed to get installation ID for fetch.",
                    installationIdTask.getException()));
        } else if (!installationTokenTask.isSuccessful()) {
            resultTask = Tasks.forException(new FirebaseRemoteConfigClientException(
                    "Firebase Installations failed to get installation auth token for fetch.",
                    installationTokenTask.getException()));
        } else {
            String installationId = (String) installationIdTask.getResult();
            String token = ((AuthToken) installationTokenTask.getResult()).getToken();
            try {
                com.google.firebase.remoteconfig.internal.a_2.a_3 fetchResponse =
                        fetchHandler.a(installationId, token, fetchTime);
                // When the response's a field is non-zero the response is returned as a completed
                // task. When it is zero, a further task chain on fetchHandler.c is returned, and
                // its success continuation receives the response.
                resultTask = fetchResponse.a != 0 ? Tasks.forResult(fetchResponse)
                        : fetchHandler.f.e(fetchResponse.b).onSuccessTask(fetchHandler.c,
                                new androidx.core.view.inputmethod.SharedCallback(fetchResponse, 15));
            } catch (FirebaseRemoteConfigException e) {
                resultTask = Tasks.forException(e);
            }
        }
        return resultTask;
    }

}
