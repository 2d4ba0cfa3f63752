/*
 * Background task started by AppOpenBaseActivity that polls the ad manager's app open provider
 * every 200 ms. It stops when an ad is ready or when a remotely configured wait, 4000 ms by
 * default, has passed since startTime. It then posts one of two results to the activity's
 * main-thread handler: a call that shows the ad with an AppOpenAdCallback, or an ActionRunnable
 * with code 1.
 */
package app.ads3;

import android.os.SystemClock;

import app.core.Logger2;
import app.remoteconfig.RemoteConfigInstance;

import app.ads2.ActionRunnable;

import com.velvotra.core.AdManager;

public final class AppOpenAdWaiter implements Runnable {

    public final AppOpenBaseActivity activity;
    public final long startTime;

    public AppOpenAdWaiter(AppOpenBaseActivity activity, long startTime) {
        this.activity = activity;
        this.startTime = startTime;
    }

    @Override
    public final void run() {
        AppOpenBaseActivity appOpenBaseActivity = this.activity;
        boolean shouldShow = false;
        // Polls until the app open ad is loaded or the configured wait time has passed.
        while (true) {
            AdManager.AppOpenAdProvider provider = AdManager.getInstance().appOpenAdProvider;
            boolean loaded = true;
            if (provider == null || !provider.isAdReady()) {
                loaded = false;
            }
            if (!loaded) {
                // Measured on the same clock as startTime. With the 4000 ms default, the loop
                // gives up at the first check after 4000 ms, which is about 20 polls. The limit is
                // read again on each pass.
                long shouldShowInterval = SystemClock.elapsedRealtime() - this.startTime;
                RemoteConfigInstance remoteConfigInstance = RemoteConfigInstance.getInstance();
                long interval = remoteConfigInstance.getLongForKey(remoteConfigInstance.toLanguageKey("ads", "LoadAppOpenAdDuration"), 4000L);
                if (shouldShowInterval >= interval) {
                    break;
                }
            } else {
                shouldShow = true;
                break;
            }
            try {
                Thread.sleep(200L);
            } catch (InterruptedException e) {
                Logger2 logger = AppOpenBaseActivity.LOG;
                logger.error(null, e);
            }
        }
        if (shouldShow) {
            // The handler is bound to the main looper, so the show call runs there and not on this
            // worker thread.
            appOpenBaseActivity.handler.post(() -> AdManager.getInstance().showAppOpenAd(appOpenBaseActivity, appOpenBaseActivity.getAdPlacement(), new AppOpenAdCallback(appOpenBaseActivity)));
        } else {
            appOpenBaseActivity.handler.post(new ActionRunnable(appOpenBaseActivity, 1));
        }
    }
}
