/*
 * Forwards ad revenue, activity lifecycle and media event callbacks to their handlers, carrying up
 * to three captured objects (owner, payload, context) plus an integer kind. Each listener method
 * casts these fields to the fixed types it expects and passes them, with the event argument, to
 * one reporting or handler call. Only invoke reads kind. The other methods assume the fields were
 * filled for their own role, so a mismatched instance fails with a ClassCastException when the
 * callback fires.
 */
package app.ads;

import android.app.Activity;

import com.velvotra.core.AdType;
import com.applovin.exoplayer2.h.ad_2;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxDebuggerWaterfallKeywordsActivity;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.rewarded.RewardedAd;

import ads.max.MaxIlrdReporter;
import ads.max.MaxInterstitialAdProvider;

public final class CallbackWrapper
    implements OnPaidEventListener, MaxAdRevenueListener,
    com.applovin.exoplayer2.l.p_2.a_2, com.applovin.impl.sdk.utils.b_2.a_2 {

    public final Object context;
    public final Object payload;
    public final Object owner;
    /**
     * Read only by invoke. The value 2 selects the first call there. Any other value selects the
     * second call, which expects LoadEventInfo in payload and MediaLoadData in context.
     */
    public final int kind;

    public CallbackWrapper(Object owner, int kind, Object payload, Object context) {
        this.kind = kind;
        this.owner = owner;
        this.payload = payload;
        this.context = context;
    }

    @Override
    public final void onPaidEvent(AdValue adValue) {
        // For rewarded AdMob ads, payload holds the ad and context holds the scene name. The paid
        // value is reported as RewardedVideo revenue using the provider's context and callbacks.
        AdmobRewardedAdProvider provider = (AdmobRewardedAdProvider) this.owner;
        RewardedAd rewardedAd = (RewardedAd) this.payload;
        String scene = (String) this.context;
        AdmobIlrdReporter.reportIlrd(provider.context, AdType.RewardedVideo, rewardedAd.getAdUnitId(),
                rewardedAd.getResponseInfo(), adValue, scene, provider.adCallbacks);
    }

    @Override
    public final void onAdRevenuePaid(MaxAd maxAd) {
        // For MAX interstitials, the payload is the Activity given to the reporter, not the ad.
        // The ad arrives as the method argument.
        MaxInterstitialAdProvider provider = (MaxInterstitialAdProvider) this.owner;
        Activity activity = (Activity) this.payload;
        String scene = (String) this.context;
        MaxIlrdReporter.reportIlrd(activity, AdType.Interstitial, maxAd, scene, provider.adEvents);
    }

    @Override
    public final void onActivityCreated(Activity activity) {
        com.applovin.impl.mediation.debugger.ui.a.c.b((com.applovin.impl.mediation.debugger.b.a.a_2) this.owner,
                (com.applovin.impl.mediation.debugger.ui.d.a_2) this.payload, (com.applovin.impl.sdk.o_2) this.context,
                (MaxDebuggerWaterfallKeywordsActivity) activity);
    }

    @Override
    public final void invoke(Object arg) {
        switch (this.kind) {
            case 2:
                com.applovin.exoplayer2.a.a_2.N((com.applovin.exoplayer2.a.b_2.a_2) this.owner,
                    (ad_2) this.payload, (com.applovin.exoplayer2.j.h_2) this.context,
                    (com.applovin.exoplayer2.a.b_2) arg);
                break;
            default:
                com.applovin.exoplayer2.a.a_2.J((com.applovin.exoplayer2.a.b_2.a_2) this.owner,
                    (com.applovin.exoplayer2.h.LoadEventInfo) this.payload, (com.applovin.exoplayer2.h.MediaLoadData) this.context,
                    (com.applovin.exoplayer2.a.b_2) arg);
                break;
        }
    }
}
