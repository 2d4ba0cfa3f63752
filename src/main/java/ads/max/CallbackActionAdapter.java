/*
 * Bundles several unrelated callbacks into one class that holds three untyped captured values and
 * casts them, per method, to the types that callback needs. As a task continuation it stores a
 * fetched config when its version differs from the activated one. As a ready callback it sets
 * static picker state and opens the photo picker. As a service callback it starts the service
 * after a successful foreground attempt and relays the outcome. As ad listeners it fills a
 * dialog's native ad container or reports paid-event revenue. The constructor arguments must match
 * the casts of whichever method the caller invokes.
 */
package ads.max;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import app.dialog3.AdPlaceholderListener;
import app.dialog3.PosterDownloadDialog;
import app.helper.DataHelper;
import app.purchase.EntryLauncher;
import app.util2.ForegroundServiceStarter;
import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;

import com.velvotra.core.AdManager;
import com.velvotra.core.AdType;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.ResponseInfo;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.welvelix.photoeditor.main.model.PhotoSelectStartSource;
import com.welvelix.photoeditor.main.model.StartupSelectMode;
import app.layout.StartEditHelper;
import configstore.ConfigData;
import configsync.ActivationContinuation;
import configsync.ConfigActivator;
import imageloader.CameraPickerFactory;
import imageloader.GlideImageLoader;
import photo.mediafilter.MediaFilterState;
import app.picker.PhotoSelectLauncher;

import java.util.concurrent.Executor;

// Shared callback; each implemented method interprets the three captured arguments differently.
public final class CallbackActionAdapter implements com.applovin.exoplayer2.l.p_2.a_2, OnPaidEventListener, Continuation, ForegroundServiceStarter.ResultCallback, StartEditHelper.ReadyCallback, AdManager.NativeAdListener {

    /**
     * These hold whatever the creating code passed; a value of the wrong type surfaces only as a
     * ClassCastException when the matching callback runs.
     */
    public final Object first;
    public final Object second;
    public final Object third;

    public CallbackActionAdapter(Object first, Object second, Object third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final Object then(Task results) {
        ConfigActivator activator = (ConfigActivator) this.first;
        Task fetchedTask = (Task) this.second;
        Task activatedTask = (Task) this.third;

        if (!fetchedTask.isSuccessful() || fetchedTask.getResult() == null) {
            return Tasks.forResult(false);
        }

        ConfigData fetched = (ConfigData) fetchedTask.getResult();
        Task updateTask;

        // A failed read of the activated config does not block activation: control falls through
        // and the fetched config is stored.
        if (activatedTask.isSuccessful()) {
            ConfigData cached = (ConfigData) activatedTask.getResult();
            // Configs count as the same only by equal version strings, so a fetched config with
            // the cached version is not stored again.
            boolean isSame = cached != null && fetched.version.equals(cached.version);

            // Nothing new to activate
            if (isSame) {
                return Tasks.forResult(false);
            }

        }

        Task stored = activator.activatedStore.put(fetched);

        Executor executor = activator.executor;
        ActivationContinuation continuation = new ActivationContinuation(activator);
        // The activation continuation runs on the activator's executor only after the store write
        // finishes, and that chained task is what then returns.
        updateTask = stored.continueWith(executor, continuation);

        return updateTask;

    }

    @Override
    public final void onReady() {
        EntryLauncher launcher = (EntryLauncher) first;
        Activity activity = (Activity) second;
        PhotoSelectStartSource startSource = (PhotoSelectStartSource) third;

        // Formats the select-photos tip with a count of 1.
        String title = activity.getString(R.string.tip_select_photos, 1);

        PhotoSelectLauncher photoSelectLauncher = CameraPickerFactory.createAlbumCamera(activity, GlideImageLoader.getInstance());
        // The static state, including the formatted title in lastError, is assigned before start
        // is called.
        MediaFilterState.currentKeyword = "com.welvelix.photocollage.fileprovider";
        MediaFilterState.lastError = title;
        MediaFilterState.initialized = true;

        photoSelectLauncher.start(startSource, StartupSelectMode.NORMAL, launcher.startType, false);
    }
    @Override
    public final void onResult(boolean success) {
        ForegroundServiceStarter starter = (ForegroundServiceStarter) first;
        Intent intent = (Intent) second;
        ForegroundServiceStarter.ResultCallback userCallback = (ForegroundServiceStarter.ResultCallback) third;

        String log = "==> doStartBackgroundService, doStartForegroundService callback: " + success;
        ForegroundServiceStarter.LOG.debug(log);

        // The user callback gets exactly one call either way: the start result on success, false
        // otherwise.
        if (success) {
            Context appContext = starter.appContext;
            boolean result = ForegroundServiceStarter.startServiceSafely(appContext, intent);

            userCallback.onResult(result);
        } else {
            userCallback.onResult(false);
        }
    }
    @Override
    public final void invoke(Object obj) {
        // Forwards the three captured values and the incoming argument, each cast to its expected
        // type, to a static method.
        com.applovin.exoplayer2.a.a_2.l((com.applovin.exoplayer2.a.b_2.a_2) this.first, (com.applovin.exoplayer2.v_2) this.second, (com.applovin.exoplayer2.c.h_2) this.third, (com.applovin.exoplayer2.a.b_2) obj);
    }
    @Override
    public void onNativeAdLoaded() {
        PosterDownloadDialog dialog = (PosterDownloadDialog) this.first;
        LinearLayout nativeAdContainer = (LinearLayout) this.second;
        View positiveBorder = (View) this.third;

        // Nothing is rendered once the dialog is detached.
        if (dialog.isDetached()) {
            return;
        }

        // Clears the container first so the ad replaces any earlier content instead of stacking
        // beneath it.
        nativeAdContainer.removeAllViews();

        dialog.nativeAd.showAd(nativeAdContainer, DataHelper.getNativeAdLayoutConfig1().createNativeAdViewBinder(), "N_StoreListPosterDownload", new AdPlaceholderListener(positiveBorder, nativeAdContainer, dialog));

    }


    @Override
    public final void onPaidEvent(AdValue adValue) {
        MaxRewardedInterstitialAdProvider provider = (MaxRewardedInterstitialAdProvider) this.first;
        RewardedInterstitialAd ad = (RewardedInterstitialAd) this.second;
        String scene = (String) this.third;

        ResponseInfo responseInfo = ad.getResponseInfo();
        // Despite the variable name, the value passed on is the response id.
        String mediationAdapterClassName = responseInfo.getResponseId();
        String adUnitId = ad.getAdUnitId();
        // Revenue arrives in micros, so 2,500 micros becomes 0.0025.
        double revenue = adValue.getValueMicros() * 1.0 / 1000000;
        int precisionTypeInt = adValue.getPrecisionType();

        String precisionType;
        // Maps the precision code to a label; any code outside 1 to 3 reports as undefined.
        switch (precisionTypeInt) {
            case 1:
                precisionType = "estimated";
                break;
            case 2:
                precisionType = "publisher_defined";
                break;
            case 3:
                precisionType = "exact";
                break;
            default:
                precisionType = "undefined";
                break;
        }

        Context context = provider.context;
        AdType adType = AdType.RewardedInterstitial;
        String unitName = "rewarded_interstitial_unit";

        // Reported under the fixed unit name with the scene captured at show time.
        MaxIlrdReporter.reportAdmobIlrd(context, adType, mediationAdapterClassName, unitName, adUnitId, revenue, precisionType, scene, provider.listener);

    }
}
