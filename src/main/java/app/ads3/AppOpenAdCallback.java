/*
 * Show listener that ends the AppOpenBaseActivity it holds once the app open ad fails to show or
 * is closed, and marks the ad as shown when it appears. On close it sets the activity's closed
 * flag, so a repeated close callback does nothing, and it records the close time in
 * AdDirectorConfig on the elapsed-realtime clock.
 */
package app.ads3;

import android.os.SystemClock;

import app.core.Logger2;

import com.velvotra.core.AdManager;
import com.velvotra.director.AdDirectorConfig;

public final class AppOpenAdCallback implements AdManager.AdShowListener {

    public final AppOpenBaseActivity activity;

    public AppOpenAdCallback(AppOpenBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAdFailedToShow() {
        AppOpenBaseActivity.LOG.error("Fail to show app open ad", null);
        AppOpenBaseActivity appOpenBaseActivity = this.activity;
        boolean finishing = appOpenBaseActivity.isFinishing();
        if (!finishing) {
            appOpenBaseActivity.closeAdActivity();
        }
    }

    @Override
    public final void onAdClosed() {
        AppOpenBaseActivity.LOG.info("on app open ad closed");
        AppOpenBaseActivity appOpenBaseActivity = this.activity;
        boolean finishing = appOpenBaseActivity.isFinishing();
        // The closed flag stops a second close callback from finishing the screen again or
        // overwriting the recorded close time.
        if (!finishing && !appOpenBaseActivity.appOpenAdClosed) {
            appOpenBaseActivity.finishWithoutTransition();
            appOpenBaseActivity.appOpenAdClosed = true;
            Logger2 logger = AdDirectorConfig.LOG;
            AdDirectorConfig.lastAppOpenAdClosedTime = SystemClock.elapsedRealtime();
        }
    }

    @Override
    public final void onAdShowed() {
        AppOpenBaseActivity.LOG.info("App open ad showed");
        this.activity.appOpenAdShowed = true;
    }
}
