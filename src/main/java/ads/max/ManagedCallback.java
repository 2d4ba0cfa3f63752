/*
 * Packs many unrelated callbacks into one class. Each interface method casts the captured first
 * and second objects to the types that callback needs and forwards to the real work, so an
 * instance is only usable through the interface it was built for. kind matters only in execute and
 * invoke, where it picks a branch; every other method ignores it. The callbacks cover billing
 * consume results, restoring a sticker from a draft, event-upload batches and dropped-event
 * metrics, fan-out of a PendingResult, showing a native ad in the exit dialog, AdMob paid events
 * for app-open ads, and clearing a pending request id.
 */
package ads.max;

import androidx.annotation.NonNull;
import com.velvotra.core.AdManager;

import android.app.Activity;
import android.content.Context;
import android.graphics.Matrix;
import android.widget.LinearLayout;

import app.core.Logger2;
import app.editor.StickerView;
import app.helper.DataHelper;
import app.poster.FeedLayerAdapter;
import com.velvotra.core.AdType;
import com.applovin.exoplayer2.an;
import com.applovin.mediation.MaxDebuggerAdUnitDetailActivity;
import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.welvelix.license.business.IabController;
import com.welvelix.photoeditor.draft.bean.draft.StickerDraftInfo;
import com.welvelix.photoeditor.main.ui.activity.BaseEditActivity;
import com.welvelix.photoeditor.main.ui.activity.MainActivity;
import com.welvelix.photoeditor.main.ui.activity.PlaceholderAdListener;
import com.welvelix.photoeditor.main.ui.activity.developer.DeveloperMainMenuActivity;
import com.welvelix.photoeditor.main.ui.rootview.EditRootView;

import transport.EventContext;
import sync.SyncGuard;
import requests.RequestTracker;
import result.PendingResult;
import result.ResultNotifier;
import upload.EventUploader;

import java.util.Map;
import java.util.Set;

/**
 * Shared callback whose behaviour depends on {@code kind} and the two captured objects.
 */
public final class ManagedCallback implements AppOpenAdProvider.AdmobAppOpenAdLoader.AdmobLoadCallback, OnPaidEventListener, com.android.billingclient.api.ConsumeResponseListener,
        com.applovin.exoplayer2.l.p_2.a_2, com.applovin.impl.sdk.utils.b_2.a_2, SyncGuard.CriticalSection,
        ResultNotifier.Listener, Continuation, EditRootView.StickerCallback, AdManager.NativeAdListener,
        FeedLayerAdapter.PosterClickListener {
    /**
     * Branch selector read only by execute (7, or the default) and invoke (2, 3, 4, or the
     * default).
     */
    public final int kind;
    /**
     * Both captured objects must have the runtime types that the called method casts them to; a
     * mismatch throws ClassCastException when the callback fires, not at construction.
     */
    public final Object first;
    public final Object second;

    public ManagedCallback(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    /**
     * Logs whether the consume succeeded, with response code 0 counting as success. The getClass()
     * call throws NullPointerException if first is null.
     */
    public final void onConsumeResponse(@NonNull com.android.billingclient.api.BillingResult result, @NonNull String purchaseToken) {
        IabController.ConsumeCallback consumeCallback = (IabController.ConsumeCallback) this.first;
        Logger2 iabLog = IabController.LOG;
        boolean succeeded = result.getResponseCode() == 0;
        consumeCallback.getClass();
        DeveloperMainMenuActivity.logger.info("onConsumeFinished result = " + succeeded);
    }

    @Override
    public final void onComplete() {
        StickerView stickerView;
        // first is the edit root view and second the saved draft; nothing happens when the view
        // has no current bitmap sticker.
        EditRootView editRootView = (EditRootView) this.first;
        StickerDraftInfo stickerDraftInfo = (StickerDraftInfo) this.second;
        Logger2 editLog = BaseEditActivity.logger;
        if ((stickerView = editRootView.getCurrBitmapSticker()) != null) {
            Matrix matrix;
            if ((matrix = stickerView.getMatrix()) != null) {
                // The draft's values are written into the matrix returned by getMatrix. A null
                // matrix leaves the transform alone, but opacity is still applied below.
                matrix.setValues(stickerDraftInfo.getValues());
            }

            stickerView.setStickerOpacity(stickerDraftInfo.getOpacity());
            stickerView.rotateBy(0.0F);
            stickerView.setUsing(false);
        }
    }

    @Override
    public final Object execute() {
        // Kind 7 loads a batch for the event context from the uploader's event store and returns
        // it; any other kind records dropped-event counts and returns null.
        switch (this.kind) {
            case 7:
                EventUploader target = (EventUploader) this.first;
                EventContext eventContext = (EventContext) this.second;
                return target.eventStore.loadBatch(eventContext);
            default:
                EventUploader uploader = (EventUploader) this.first;
                Map droppedCounts = (Map) this.second;
                uploader.getClass();
                // Report every dropped count as an invalid payload for its log source.
                for (Map.Entry entry : (Set<Map.Entry>) droppedCounts.entrySet()) {
                    // Map keys must be String and values Integer. Each count is widened to long
                    // and recorded with reason INVALID_PAYLOD, so an entry "srcA"=3 records 3
                    // drops for srcA, and an empty map records nothing.
                    long count = ((Integer) entry.getValue()).intValue();
                    LogEventDropped.Reason reason = LogEventDropped.Reason.INVALID_PAYLOD;
                    String logSource = (String) entry.getKey();
                    uploader.metricsStore.recordLogEventDropped(count, reason, logSource);
                }
                return null;
        }
    }

    @Override
    public final void onResult(PendingResult pendingResult) {
        // Both listeners receive the same PendingResult, first and then second; if the first
        // throws, the second is never called.
        ResultNotifier.Listener firstListener = (ResultNotifier.Listener) this.first;
        ResultNotifier.Listener secondListener = (ResultNotifier.Listener) this.second;
        firstListener.onResult(pendingResult);
        secondListener.onResult(pendingResult);
    }

    @Override
    public final void invoke(Object object) {
        // Each kind passes first, second and the argument to a different static method of the same
        // class. Kinds other than 2, 3 and 4 go to j0.
        switch (this.kind) {
            case 2:
                com.applovin.exoplayer2.a.a_2.v((com.applovin.exoplayer2.a.b_2.a_2) this.first,
                        (com.applovin.exoplayer2.m.o_2) this.second, (com.applovin.exoplayer2.a.b_2) object);
                return;
            case 3:
                com.applovin.exoplayer2.a.a_2.u((com.applovin.exoplayer2.a.b_2.a_2) this.first, (an.a_2) this.second,
                        (com.applovin.exoplayer2.a.b_2) object);
                return;
            case 4:
                com.applovin.exoplayer2.a.a_2.c((com.applovin.exoplayer2.a.b_2.a_2) this.first, (String) this.second,
                        (com.applovin.exoplayer2.a.b_2) object);
                return;
            default:
                com.applovin.exoplayer2.a.a_2.j0((com.applovin.exoplayer2.a.b_2.a_2) this.first,
                        (com.applovin.exoplayer2.c.e_2) this.second, (com.applovin.exoplayer2.a.b_2) object);
                return;
        }
    }

    @Override
    public final void onActivityCreated(Activity activity) {
        // The created activity is cast to MaxDebuggerAdUnitDetailActivity before being forwarded
        // with the captured pair, so any other activity type fails the cast.
        com.applovin.impl.mediation.debugger.ui.a.d.b((com.applovin.impl.mediation.debugger.b.a.a_2) this.first,
                (com.applovin.impl.sdk.o_2) this.second, (MaxDebuggerAdUnitDetailActivity) activity);
    }

    @Override
    public void onNativeAdLoaded() {
        MainActivity.ExitReminderDialogFragment exitReminderDialogFragment = (MainActivity.ExitReminderDialogFragment) this.first;
        LinearLayout adViewContainer = (LinearLayout) this.second;
        // Skipped once the dialog fragment is detached. Otherwise the container is emptied, then
        // the ad is shown into it under the fixed placement name, with a PlaceholderAdListener
        // bound to the same fragment and container.
        if (!exitReminderDialogFragment.isDetached()) {
            adViewContainer.removeAllViews();
            exitReminderDialogFragment.nativeAdHolder.showAd(adViewContainer, DataHelper.getNativeAdLayoutConfig1().createNativeAdViewBinder(), "N_AppExitDialogCard", new PlaceholderAdListener(exitReminderDialogFragment, adViewContainer));
        }
    }

    @Override
    public void onPaidEvent(AdValue adValue) {
        AppOpenAdProvider.AdmobAppOpenAdLoader admobAppOpenAdLoader = (AppOpenAdProvider.AdmobAppOpenAdLoader) this.first;
        AppOpenAd appOpenAd = (AppOpenAd) this.second;
        // Nothing is reported if the loader has no load callback. The callback is cast to
        // ManagedCallback, with the AppOpenAdProvider expected as first and the placement string
        // as second; any other implementation fails the cast.
        AppOpenAdProvider.AdmobAppOpenAdLoader.AdmobLoadCallback loadCallback = admobAppOpenAdLoader.loadCallback;
        if (loadCallback != null) {
            ManagedCallback loadCallback1 = (ManagedCallback) loadCallback;

            AppOpenAdProvider onPaidEvent2 = (AppOpenAdProvider) loadCallback1.first;
            String placement = (String) loadCallback1.second;

            Context context = onPaidEvent2.context;
            AdType appOpen = AdType.AppOpen;
            String variationId = appOpenAd.getResponseInfo().getResponseId();
            String defaultUnitId = "app_open_unit";
            String adUnit = appOpenAd.getAdUnitId();
            // Micros convert to currency units, so 1,250,000 micros gives 1.25.
            double mciroValue = ((double) adValue.getValueMicros()) * 1.0d / 1000000.0d;

            String precision;
            // Precision codes map 1 to estimated, 2 to publisher_defined and 3 to exact; any other
            // code gives undefined.
            int precisionType = adValue.getPrecisionType();
            if (precisionType == 1) {
                precision = "estimated";
            } else if (precisionType == 2) {
                precision = "publisher_defined";
            } else if (precisionType != 3) {
                precision = "undefined";
            } else {
                precision = "exact";
            }

            // The fixed "app_open_unit" string is passed alongside the real ad unit id read from
            // the ad itself.
            MaxIlrdReporter.reportAdmobIlrd(context, appOpen, variationId, defaultUnitId,
                    adUnit, mciroValue, precision, placement, onPaidEvent2.adEventDispatcher);
        }
    }

    @Override
    public final Object then(Task task) {
        RequestTracker target = (RequestTracker) this.first;
        String promId = (String) this.second;
        // The removal runs under the tracker's own monitor, so it is serialized with any other
        // code that synchronizes on the tracker.
        synchronized (target) {
            target.pending.remove(promId);
        }

        // The task is returned unchanged, so the continuation only clears the pending id and
        // passes the task on; the id is removed whether the task succeeded or failed.
        return task;
    }
}
