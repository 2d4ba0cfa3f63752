/*
 * One object serves many unrelated callback roles. The constructor captures owner, target, extra
 * and kind, and each callback method casts those three values to the types it expects. An instance
 * therefore works only for the callback that matches where it was built. onPaidEvent uses kind to
 * choose between banner and app-open revenue reporting. onQueryPurchasesResponse chains a second,
 * in-app purchase query before answering. The other methods forward the captured values to
 * reporting, persistence or display code.
 */
package app.ads;

import androidx.annotation.NonNull;
import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import app.ads3.NativeAdLogger;
import app.helper.DataHelper;
import ads.max.MaxIlrdReporter;
import ads.max.MaxNativeAdPresenter;
import transport.scheduling.Scheduler;
import sync.SyncGuard;
import transport.TransportContext;
import transport.TransportEvent;

import com.velvotra.core.AdType;
import com.velvotra.core.AdManager;
import com.velvotra.core.AdEventDispatcher;
import com.velvotra.director.AdsDebugActivity;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxDebuggerAdUnitDetailActivity;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.welvelix.license.business.IabController;

import java.util.List;

// Shared callback object; the captured owner, target and extra values depend on where it is created.
public final class AdEventListener implements OnPaidEventListener, AdManager.NativeAdListener, MaxAdRevenueListener,
        com.applovin.exoplayer2.l.p_2.a_2, com.applovin.impl.sdk.utils.b_2.a_2, SyncGuard.CriticalSection,
        com.android.billingclient.api.PurchasesResponseListener {

    /**
     * Only onPaidEvent reads kind: 0 selects app-open reporting, and any other value selects
     * banner reporting.
     */
    public final int kind ;
    public final Object target ;
    public final Object extra ;
    /**
     * owner, target and extra have no fixed type; a callback run on an instance built for another
     * role throws ClassCastException at its first cast.
     */
    public final Object owner ;

    public AdEventListener(Object owner, int kind, Object target, Object extra) {
        this.kind = kind ;
        this.owner = owner ;
        this.target = target ;
        this.extra = extra ;
    }

    @Override // com.google.android.gms.ads.OnPaidEventListener
    public void onPaidEvent(AdValue adValue) {
        Object extra ;
        Object target ;
        Object owner ;
        int kind ;
        kind = this.kind ;
        extra = this.extra ;
        target = this.target ;
        owner = this.owner ;
        // With kind 0, owner is an app-open provider and target an AppOpenAd. Any other kind, for
        // example 1, reaches default and treats them as a banner provider and an AdView. In both
        // cases extra is the scene string passed with the revenue.
        switch (kind) {
            default:
                AdmobBannerAdProvider bannerProvider = (AdmobBannerAdProvider) owner;
                AdView adView = (AdView) target;
                String scene = (String) extra;
                AdmobIlrdReporter.reportIlrd(bannerProvider.context, AdType.Banner, adView.getAdUnitId(), adView.getResponseInfo(), adValue, scene, bannerProvider.eventListener);
                return;
            case 0:
                AdmobAppOpenAdProvider appOpenProvider = (AdmobAppOpenAdProvider) owner;
                AppOpenAd appOpenAd = (AppOpenAd) target;
                String appOpenScene = (String) extra;
                AdmobIlrdReporter.reportIlrd(appOpenProvider.context, AdType.AppOpen, appOpenAd.getAdUnitId(), appOpenAd.getResponseInfo(), adValue, appOpenScene, appOpenProvider.eventListener);
                return;
        }
    }

    @Override
    public void onQueryPurchasesResponse(com.android.billingclient.api.BillingResult resultCode, List value) {
        // Here the owner is the billing controller, target the caller's callback, and extra the
        // client that answered this first query; value is the list that query returned.
        IabController controller = (IabController) this.owner;
        IabController.ProductQueryCallback callback = (IabController.ProductQueryCallback) this.target;
        com.android.billingclient.api.BillingClient client = (com.android.billingclient.api.BillingClient) this.extra;
        // BillingClient uses response code 0 for OK. Any other code posts an ActionRunnable with
        // the callback and 6 to the main handler, so the in-app query is never made.
        if (resultCode.getResponseCode() != 0) {
            controller.mainHandler.post(new app.ads2.ActionRunnable(callback, 6));
            return;
        }
        com.android.billingclient.api.QueryPurchasesParams.Builder builder = com.android.billingclient.api.QueryPurchasesParams.newBuilder();
        builder.setProductType("inapp");
        // The second query answers asynchronously, and both its outcomes are posted to the
        // controller's main handler, so the callback runs on that handler's thread.
        client.queryPurchasesAsync(builder.build(), (inAppResult, inAppPurchases) -> {
            // The in-app answer completes the query: purchases are the in-app list, history the subscriptions found first.
            if (inAppResult.getResponseCode() != 0) {
                // A failure here is reported the same way as a failed first query, and the list
                // from the first query is dropped.
                controller.mainHandler.post(new app.ads2.ActionRunnable(callback, 6));
                return;
            }
            billing.verify.PurchaseLists purchaseLists = new billing.verify.PurchaseLists(inAppPurchases, value);
            controller.mainHandler.post(() -> callback.onSuccess(purchaseLists));
        });
    }

    @Override
    public Object execute() {
        // The event is persisted before work is scheduled for its context with the value 1; the
        // section has no result, so it returns null.
        Scheduler scheduler = (Scheduler) this.owner ;
        TransportContext transportContext = (TransportContext) this.target ;
        TransportEvent event = (TransportEvent) this.extra ;
        scheduler.eventStore.persist(transportContext, event);
        scheduler.workScheduler.schedule(transportContext, 1);
        return null;
    }

    @Override
    public void invoke(Object value) {
        // Forwards the three captured values, together with the listener passed in, to a_2.F.
        com.applovin.exoplayer2.a.b_2.a_2 source = (com.applovin.exoplayer2.a.b_2.a_2) this.owner ;
        com.applovin.exoplayer2.v_2 payload = (com.applovin.exoplayer2.v_2) this.target ;
        com.applovin.exoplayer2.c.h_2 details = (com.applovin.exoplayer2.c.h_2) this.extra ;

        com.applovin.exoplayer2.a.b_2 listener = (com.applovin.exoplayer2.a.b_2) value ;
        com.applovin.exoplayer2.a.a_2.F( source, payload, details, listener);
    }

    @Override // com.applovin.mediation.MaxAdRevenueListener
    public void onAdRevenuePaid(MaxAd value) {
        Object scene ;

        // The owner is a native ad presenter, target the ad's container view and extra the scene;
        // the context comes from the container, and the revenue is reported as Native.
        MaxNativeAdPresenter ad = (MaxNativeAdPresenter) this.owner ;
        ViewGroup group = (ViewGroup) this.target ;
        scene = this.extra ;

        Context context = group.getContext();
        AdType adType = AdType.Native;
        AdEventDispatcher adEvents = ad.adEvents;
        MaxIlrdReporter.reportIlrd(context, adType, value, (String) scene, adEvents);
    }

    @Override
    public void onActivityCreated(Activity value) {
        // The created activity is cast to the ad unit detail screen and passed to c.c along with
        // the three captured values.
        MaxDebuggerAdUnitDetailActivity detailActivity = (MaxDebuggerAdUnitDetailActivity) value ;
        com.applovin.impl.mediation.debugger.ui.a.c.c((com.applovin.impl.mediation.debugger.b.a.a_2) this.owner,
                (com.applovin.impl.mediation.debugger.ui.d.a_2) this.target, (com.applovin.impl.sdk.o_2) this.extra,
                detailActivity);
    }

    @Override
    public void onNativeAdLoaded() {
        // The container is made visible before showAd is called on the debug activity's
        // rewardedAd. Each load creates a fresh view binder from the first layout config and a new
        // NativeAdLogger.
        AdsDebugActivity adsDebugActivity = (AdsDebugActivity) this.owner;
        ViewGroup adContainerView = (ViewGroup) this.target;
        String adUnitId = (String) this.extra;
        adContainerView.setVisibility(View.VISIBLE);
        adsDebugActivity.rewardedAd.showAd(
                adContainerView,
                DataHelper.getNativeAdLayoutConfig1().createNativeAdViewBinder(),
                adUnitId,
                new NativeAdLogger());    }
}
