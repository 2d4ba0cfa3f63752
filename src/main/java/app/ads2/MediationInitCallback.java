/*
 * Logs how long ad mediation took to initialize, marks the manager as initialized, and starts
 * loading ads only while an activity is held.
 */
package app.ads2;

import android.os.SystemClock;

import com.velvotra.core.AdManager;
import com.velvotra.core.AdMediation;

public final class MediationInitCallback implements AdMediation.InitCallback {

    public final AdManager adManager;
    public final long startTimeMs;

    public MediationInitCallback(AdManager adManager, long startTimeMs) {
        this.adManager = adManager;
        this.startTimeMs = startTimeMs;
    }

    @Override
    public final void onInitialized() {
        AdManager adManager = this.adManager;
        // startTimeMs must come from SystemClock.elapsedRealtime, or the reported duration is
        // meaningless.
        String message = "AdMediation initialized, used " + (SystemClock.elapsedRealtime() - startTimeMs) + "ms";
        AdManager.LOG.info(message);
        // Set before the activity check, so initialization is recorded even when loadAds is not
        // called here.
        adManager.mediationInitialized = true;
        // Start loading only once there is a current holder to load for
        if (ActivityHolder.getInstance().activity != null) {
            adManager.loadAds();
        }
    }
}
