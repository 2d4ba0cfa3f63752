/*
 * Handles the load phase of a MAX app-open ad. On success it records the elapsed-realtime load
 * time, which starts the loader's four-hour readiness window, and tells the listener. On failure
 * it only tells the listener, and the provider then schedules a retry.
 */
package ads.max;

import android.os.SystemClock;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;

public final class MaxLoadResultCallback extends AppOpenAdProvider.MaxShowAdapter {

    public final AppOpenAdProvider.MaxAppOpenAdLoader loader;
    public final AppOpenAdProvider.AppOpenLoadListener callback;

    public MaxLoadResultCallback(AppOpenAdProvider.MaxAppOpenAdLoader loader,
                                 AppOpenAdProvider.AppOpenLoadListener callback) {
        this.loader = loader;
        this.callback = callback;
    }

    @Override
    public void onAdLoaded(MaxAd maxAd) {
        AppOpenAdProvider.MaxAppOpenAdLoader.LOG.debug("==> onAdLoaded");
        // loadAd2 has already stored the ad object on the loader, so only the time is recorded
        // here.
        loader.loadTimestamp = SystemClock.elapsedRealtime();
        callback.onLoadSucceeded();
    }

    @Override
    public void onAdLoadFailed(String adUnitId, MaxError maxError) {
        AppOpenAdProvider.MaxAppOpenAdLoader.LOG.error("==> onAdLoadFailed, errorCode: " + maxError.getCode() + ", message: " + maxError.getMessage(), null);
        callback.onLoadFailed();
    }
}
