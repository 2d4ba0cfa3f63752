/*
 * Lets one object serve as five different callbacks: the constructor stores a type, a target and
 * an argument, and each callback casts target and argument to the types its own use needs, so a
 * wrong pairing fails with a ClassCastException. Only invoke reads type. onComplete passes the
 * stored Intent to a dispatcher, onNativeAdLoaded puts a native ad into a dialog's container,
 * onPaidEvent reports rewarded interstitial revenue, and then records the outcome of a fetch.
 */
package app.ads;

import app.dialog4.ExitConfirmDialogFragment;
import android.content.Intent;
import android.widget.LinearLayout;

import com.velvotra.core.AdManager;
import com.velvotra.core.AdType;
import com.applovin.exoplayer2.ac_2;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigFetchThrottledException;
import com.welvelix.photoeditor.main.ui.activity.AdPlaceholderCallback;
import com.welvelix.photoeditor.main.ui.activity.BaseEditActivity;

import app.helper.DataHelper;
import intent.IntentDispatcher;

import java.util.Date;

/**
 * Shared callback implementation; {@code type} selects the action of {@link #invoke}.
 */
public final class AdCallbackAdapter implements OnPaidEventListener, com.applovin.exoplayer2.l.p_2.a_2, OnCompleteListener, Continuation, AdManager.NativeAdListener {

    /**
     * Ignored by every callback except invoke; the rewarded interstitial provider builds its paid
     * listener with type 0, itself as target and the scene name as argument.
     */
    public final int type;
    public final Object target;
    public final Object argument;

    public AdCallbackAdapter(int type, Object target, Object argument) {
        this.type = type;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public void invoke(Object value) {
        switch (type) {
            // Although listed first, default still lets 1 and 2 reach their own cases; 0 and every
            // other value take this branch.
            default:
                com.applovin.exoplayer2.a.a_2.h0((com.applovin.exoplayer2.a.b_2.a_2) target,
                        (com.applovin.exoplayer2.h.MediaLoadData) argument, (com.applovin.exoplayer2.a.b_2) value);
                break;
            case 1:
                com.applovin.exoplayer2.a.a_2.V((com.applovin.exoplayer2.a.b_2.a_2) target, (ac_2) argument,
                        (com.applovin.exoplayer2.a.b_2) value);
                break;
            case 2:
                com.applovin.exoplayer2.a.a_2.x((com.applovin.exoplayer2.a.b_2.a_2) target, (Exception) argument,
                        (com.applovin.exoplayer2.a.b_2) value);
                break;
        }
    }

    @Override
    public void onComplete(Task task) {
        IntentDispatcher dispatcher = (IntentDispatcher) target;
        Intent intent = (Intent) argument;
        int i = IntentDispatcher.REQUEST_CODE;
        dispatcher.dispatch(intent);
    }

    @Override
    public void onNativeAdLoaded() {
        ExitConfirmDialogFragment dialog = (ExitConfirmDialogFragment) target;
        LinearLayout container = (LinearLayout) argument;
        // A detached dialog is skipped, so no ad is shown into its container.
        if (!dialog.isDetached()) {
            // Clearing first makes the ad replace anything already in the container rather than
            // sit beside it.
            container.removeAllViews();
            dialog.adHandle.showAd(container, DataHelper.getNativeAdLayoutConfig1().createNativeAdViewBinder(),
                    "N_EditExitDialogCard", new AdPlaceholderCallback(dialog, container));
        }
    }

    @Override
    public void onPaidEvent(AdValue adValue) {
        AdmobRewardedInterstitialAdProvider provider = (AdmobRewardedInterstitialAdProvider) target;
        // Holds the scene name, for example "RI_UnlockVipResource" from the interstitial
        // provider's showAd.
        String argument = (String) this.argument;
        // The ad unit id and response info are read from the provider's rewardedInterstitialAd
        // field when the event arrives, not from the ad object that fired it.
        AdmobIlrdReporter.reportIlrd(
                provider.context,
                AdType.RewardedInterstitial,
                provider.rewardedInterstitialAd.getAdUnitId(),
                provider.rewardedInterstitialAd.getResponseInfo(),
                adValue,
                argument,
                provider.adCallbacks
        );
    }

    @Override
    public Object then(Task task) {
        com.google.firebase.remoteconfig.internal.a_2 fetcher = (com.google.firebase.remoteconfig.internal.a_2) target;
        Date fetchTime = (Date) argument;
        int[] i = com.google.firebase.remoteconfig.internal.a_2.k;
        fetcher.getClass();
        if (task.isSuccessful()) {
            com.google.firebase.remoteconfig.internal.b_2 store = fetcher.h;
            // The write is made while holding the monitor of store.b.
            synchronized (store.b) {
                // The stored time is the Date given at construction, not the time the task
                // completed.
                store.a.edit().putInt("last_fetch_status", -1).putLong("last_fetch_time_in_millis", fetchTime.getTime()).apply();
            }
            // Every branch returns the same task, so the next step in the chain gets the original
            // result or failure.
            return task;
        }
        Exception exception = task.getException();
        if (exception != null) {
            // A throttled failure calls d() and any other non-null exception calls c(); a failed
            // task with no exception calls neither.
            if (exception instanceof FirebaseRemoteConfigFetchThrottledException) {
                fetcher.h.d();
                return task;
            }
            fetcher.h.c();
        }
        return task;
    }
}
