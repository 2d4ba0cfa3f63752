package ads.interstitial;

import android.content.Context;
import android.os.SystemClock;

import androidx.annotation.NonNull;

import analytics.Analytics;
import app.core.Logger2;
import app.purchase.TrialChecker;

import com.velvotra.core.AdType;
import com.velvotra.core.d;

import java.util.HashMap;
import java.util.UUID;

/**
 * Sends one analytics event per ad stage for a single scene; events from one scene visit share
 * sceneSessionId so they can be joined.
 */
public final class InterstitialTracker {
    public static final Logger2 LOG = Logger2.forClass(InterstitialTracker.class);

    /**
     * Stays zero unless assigned elsewhere, in which case elapsedSeconds counts from device boot.
     */
    public static long startElapsedMs = 0;

    public final Context context;
    public final String scene;
    public boolean sceneEntered = false;
    public String sceneSessionId;

    public InterstitialTracker(Context context, String scene) {
        this.context = context;
        this.scene = scene;
        // Also set here so events sent before onEnterScene still carry a session id.
        sceneSessionId = UUID.randomUUID().toString();
    }

    /**
     * Whole seconds since startElapsedMs, truncated. For example, a start of 5000 ms and a current
     * time of 65500 ms give 60.
     */
    public static long elapsedSeconds() {
        return (SystemClock.elapsedRealtime() - startElapsedMs) / 1000;
    }

    /**
     * Only the first call sends the enter event and starts a fresh session id; later calls just
     * log.
     */
    public final void onEnterScene() {
        if (!sceneEntered) {
            sceneSessionId = UUID.randomUUID().toString();

            LOG.debug("==> onEnterScene, sceneSessionId:" + sceneSessionId + " ,Scene: " + scene);
            Analytics analytics = Analytics.getInstance();
            HashMap<String, Object> params = new HashMap<>();
            params.put(Parameter.SCENE, scene);
            params.put(Parameter.SESSION_ID, sceneSessionId);
            params.put(Parameter.AdReady, d.b().c());
            params.put(Parameter.AdFormat, "Interstitial");
            params.put(Parameter.Time, elapsedSeconds());
            analytics.sendEvent("th_ad_track_enter_scene", params);

            sceneEntered = true;
        } else {
            LOG.debug("==> onSceneAlreadyEntered, sceneSessionId:" + sceneSessionId);
        }
    }

    /**
     * Checks run in this order and only the first match is reported, so each request sends exactly
     * one skip or failure event.
     */
    public final void onAdsRequested(@NonNull String sceneTrigger, boolean isSceneShowTimesLimitHit) {
        if (isSceneShowTimesLimitHit) {
            onSkipShowAds(sceneTrigger, SkipReason.SceneShowTimesLimit);
            return;
        }

        // An active pro state and a false result from d.b().g for this trigger are both reported
        // as IntervalLimit.
        boolean canShow = !TrialChecker.getInstance(context).isProActive() && d.b().g(AdType.Interstitial, sceneTrigger);
        if (!canShow) {
            onSkipShowAds(sceneTrigger, SkipReason.IntervalLimit);
            return;
        }

        if (!d.b().c()) {
            onShowAdsFailed(sceneTrigger, ShowFailedReason.NotLoaded);
            return;
        }

        // Reached only when none of the earlier checks returned.
        onShowAdsFailed(sceneTrigger, ShowFailedReason.NotInit);
    }

    public final void onSkipShowAds(@NonNull String sceneTrigger, @NonNull String skipReason) {
        LOG.debug("==> onSkipShowAds, sceneTrigger:" + sceneTrigger + " , AdsSkipShowReason:" + skipReason);

        Analytics analytics = Analytics.getInstance();
        HashMap<String, Object> params = new HashMap<>();
        params.put(Parameter.SCENE, scene);
        params.put(Parameter.SCENE_TRIGGER, sceneTrigger);
        params.put(Parameter.AdFormat, "Interstitial");
        params.put(Parameter.SESSION_ID, sceneSessionId);
        params.put(Parameter.REASON, skipReason);
        params.put(Parameter.Time, elapsedSeconds());
        analytics.sendEvent("th_ad_track_skip_show", params);
    }

    public final void onShowAdsFailed(@NonNull String sceneTrigger, @NonNull String showFailedReason) {
        LOG.debug("==> onShowAdsFailed, sceneTrigger:" + sceneTrigger + " , AdsShowFailedReason:" + showFailedReason);
        Analytics analytics = Analytics.getInstance();
        HashMap<String, Object> params = new HashMap<>();
        params.put(Parameter.SCENE, scene);
        params.put(Parameter.SCENE_TRIGGER, sceneTrigger);
        params.put(Parameter.SESSION_ID, sceneSessionId);
        params.put(Parameter.AdFormat, "Interstitial");
        params.put(Parameter.REASON, showFailedReason);
        params.put(Parameter.Time, elapsedSeconds());
        analytics.sendEvent("th_ad_track_show_failed", params);
    }

    public final void onTriggerAds(@NonNull String sceneTrigger) {
        LOG.debug("==> onTriggerAds, sceneTrigger:" + sceneTrigger + " , ad_ready:" + d.b().c());
        Analytics analytics = Analytics.getInstance();
        HashMap<String, Object> params = new HashMap<>();
        params.put(Parameter.SCENE, scene);
        params.put(Parameter.SCENE_TRIGGER, sceneTrigger);
        params.put(Parameter.SESSION_ID, sceneSessionId);
        params.put(Parameter.AdFormat, "Interstitial");
        params.put(Parameter.AdReady, d.b().c());
        params.put(Parameter.Time, elapsedSeconds());
        analytics.sendEvent("th_ad_track_trigger_ads", params);
    }

    public final void onShowAdsSuccess(@NonNull String sceneTrigger) {
        LOG.debug("==> onShowAdsSuccess, sceneTrigger:" + sceneTrigger);
        Analytics analytics = Analytics.getInstance();
        HashMap<String, Object> params = new HashMap<>();
        params.put(Parameter.SCENE, scene);
        params.put(Parameter.SCENE_TRIGGER, sceneTrigger);
        params.put(Parameter.AdFormat, "Interstitial");
        params.put(Parameter.SESSION_ID, sceneSessionId);
        params.put(Parameter.Time, elapsedSeconds());
        analytics.sendEvent("th_ad_track_show_success", params);

    }

    /**
     * Event parameter keys; changing a value renames the field in the sent events.
     */
    private static final class Parameter {

        static final String SCENE = "scene";
        static final String SCENE_TRIGGER = "trigger";
        static final String SESSION_ID = "session_id";
        static final String AdFormat = "ad_format";
        static final String REASON = "reason";

        static final String AdReady = "ad_ready";

        static final String Time = "time";

    }

    /**
     * These values are sent verbatim as the reason parameter.
     */
    private static final class SkipReason {
        @SuppressWarnings("SpellCheckingInspection")
        static final String SceneShowTimesLimit = "SceneShowTimesLimit";

        static final String IntervalLimit = "IntervalLimit";
    }

    private static final class ShowFailedReason {
        static final String NotLoaded = "NotLoaded";
        @SuppressWarnings("SpellCheckingInspection")
        static final String NotInit = "NotInit";
    }
}
