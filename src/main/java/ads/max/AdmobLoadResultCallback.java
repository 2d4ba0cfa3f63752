/*
 * Final stage of an AdMob app-open load. On success it stores the ad and its elapsed-realtime load
 * time on the loader, which isReady later checks against a four-hour limit, then tells the
 * listener. On failure it only tells the listener.
 */
package ads.max;

import android.os.SystemClock;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

public final class AdmobLoadResultCallback extends AppOpenAd.AppOpenAdLoadCallback {

    public final AppOpenAdProvider.AdmobAppOpenAdLoader adLoader;
    public final AppOpenAdProvider.AppOpenLoadListener callback;

    public AdmobLoadResultCallback(AppOpenAdProvider.AdmobAppOpenAdLoader adLoader,
                                   AppOpenAdProvider.AppOpenLoadListener callback) {
        this.adLoader = adLoader;
        this.callback = callback;
    }

    @Override
    public void onAdLoaded(@NonNull AppOpenAd ad) {
        AppOpenAdProvider.AdmobAppOpenAdLoader.LOG.debug("==> onAdLoaded");
        adLoader.appOpenAd = ad;
        // elapsedRealtime counts up steadily from boot and is unaffected by wall-clock changes, so
        // the age check stays consistent.
        adLoader.loadTimestamp = SystemClock.elapsedRealtime();
        callback.onLoadSucceeded();
    }

    @Override
    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
        AppOpenAdProvider.AdmobAppOpenAdLoader.LOG.error("==> onAdLoadFailed, errCode: " + loadAdError.getCode() + ", msg: " + loadAdError.getMessage(), null);
        callback.onLoadFailed();
    }
}
