/*
 * Sets up analytics state over the application lifecycle. At creation the material tracker gets
 * the context and a persistent analysis id. When remote config is ready it creates the sensor data
 * tracker singleton, reads the install time, pushes an is_pro user property to every foreground
 * and background tracker, and stores the remote sensor-tracking switch in the "main" preferences.
 */
package app.init;

import android.content.Context;
import android.app.Application;
import android.content.SharedPreferences;
import android.util.Pair;

import com.welvelix.photoeditor.application.MainApplication;

import java.util.ArrayList;

import analytics.Analytics;
import app.billing.LicenseChecker;
import app.core.AnalysisIdProvider;
import app.core.Logger2;
import app.helper.DataHelper;
import app.helper.MaterialTracker;
import app.remoteconfig.RemoteConfigInstance;
import app.sensors.SensorDataTracker;
import app.analytics.Tracker;

public final class AnalyticsAppDelegate extends AppLifecycleAdapter {
    static final Logger2 LOG = Logger2.forClass(AnalyticsAppDelegate.class);

    /**
     * Holds this delegate's lock, so two calls set tracker properties one after the other. Both
     * tracker lists get the same one-entry list, e.g. a pro license gives [("is_pro", "YES")] and
     * any other state gives "NO".
     */
    public synchronized void saveAnalyticsState(MainApplication application) {
        ArrayList<Pair<String, String>> initialUserProperties = new ArrayList<>();
        boolean pro = LicenseChecker.getInstance(application).isPro();
        initialUserProperties.add(new Pair<>("is_pro", (pro) ? "YES" : "NO"));

        Analytics analytics = Analytics.getInstance();
        for (Tracker tracker : analytics.trackers) {
            tracker.setUserProperties(initialUserProperties);
        }
        for (Tracker tracker : analytics.backgroundTrackers) {
            tracker.setUserProperties(initialUserProperties);
        }

        // Tracking counts as enabled when remote config has no value; a null preferences object
        // skips the write.
        boolean enableSensorDataTrack = RemoteConfigInstance.getInstance().getBoolean("app_SensorDataTrackEnabled", true);
        SharedPreferences sharedPreferences = application.getSharedPreferences("main", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences == null ? null : sharedPreferences.edit();
        if (editor != null) {
            editor.putBoolean("is_sensors_data_track_enabled", enableSensorDataTrack);
            editor.apply();
        }
    }

    /**
     * The material tracker reports which materials the editors use, under the same user id the
     * analytics use; it refuses to post before this.
     */
    @Override
    public void onCreate(Application application) {
        MaterialTracker tracker = MaterialTracker.getInstance();
        tracker.context = application;
        tracker.key = AnalysisIdProvider.getOrCreateId(application);
        // Set last, so the tracker is flagged ready only after its context and key are in place.
        tracker.initialized = true;
    }

    @Override
    public void onRemoteConfigReady(MainApplication application) {
        // Same double-checked creation as the mediation registry: the lock is taken only while the
        // instance is still null.
        if (SensorDataTracker.instance == null) {
            synchronized (SensorDataTracker.class) {
                if (SensorDataTracker.instance == null) {
                    SensorDataTracker.instance = new SensorDataTracker();
                }
            }
        }
        DataHelper.getInstallTime(application);

        saveAnalyticsState(application);

        // Writes the same key as saveAnalyticsState just did, from a fresh read of the same remote
        // flag.
        boolean enableSensorDataTrack = RemoteConfigInstance.getInstance().getBoolean("app_SensorDataTrackEnabled", true);
        SharedPreferences sharedPreferences = application.getSharedPreferences("main", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences == null ? null : sharedPreferences.edit();
        if (editor != null) {
            editor.putBoolean("is_sensors_data_track_enabled", enableSensorDataTrack);
            editor.apply();
        }
    }
}
