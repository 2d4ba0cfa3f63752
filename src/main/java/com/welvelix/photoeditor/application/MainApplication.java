/*
 * Sets the app up once per process in a fixed order. The licence holder, analytics trackers,
 * feedback controller and permission appearance come first, then the lifecycle plugins, then
 * first-install or upgrade callbacks chosen from stored version codes, and remote config last. The
 * plugins share one list and are called phase by phase, with each phase reaching every plugin
 * before the next begins. The main preferences file supplies the language, the version codes and a
 * random number for the remote config settings.
 */
package com.welvelix.photoeditor.application;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import analytics.Analytics;
import app.analytics.FacebookTracker;
import app.analytics.FirebaseTracker;
import app.application.ApplicationModule;
import app.billing.LicenseConfig;
import app.core.BaseApplication;
import app.core.Logger2;
import app.init.AdsAppDelegate;
import app.init.AnalyticsAppDelegate;
import app.init.AppLifecycleListener;
import app.init.AppSettingsInitializer;
import app.init.VersionsAppDelegate;
import app.remoteconfig.ConfigSettings;
import app.remoteconfig.RemoteConfigBinder;
import app.remoteconfig.RemoteConfigHelper;
import app.remoteconfig.RemoteConfigInstance;
import app.remoteconfig.RemoteConfigSetup;
import com.welvelix.photoeditor.main.utils.FeedbackHelper;
import feedback.FeedbackController;
import permission.guide.PermissionManager;
import app.utils.AppAppearance;
import androidx.core.content.ContextCompat;
import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;

/**
 * The application: creates the app modules, tells them of create, first install and upgrade, then
 * starts remote config, whose readiness and refreshes reach the modules through pluginHandlers.
 */
public class MainApplication extends BaseApplication implements FeedbackController.Provider {
    public static final Logger2 logger = Logger2.forClass(MainApplication.class);

    /** The version code that VersionsAppDelegate records. */
    private static final int VERSION_CODE = 2667;

    /**
     * Insertion order is the order of every callback phase.
     */
    public final List<AppLifecycleListener> pluginHandlers = new ArrayList<>();

    /** The language chosen in settings (ChooseLanguageActivity), or null to follow the system. */
    @Override
    public Locale getLocale(Context newBase) {
        String language = newBase.getSharedPreferences("main", MODE_PRIVATE).getString("language", null);
        // Underscores become hyphens, so a stored tag such as pt_BR parses as pt-BR; a missing
        // value returns null.
        return language == null ? null : Locale.forLanguageTag(language.replace('_', '-'));
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before anything else in onCreate.
        LicenseConfig.appHolder = new MainApplicationHolder(this);

        // Events go to Firebase; lifecycle events also go to Facebook.
        Analytics analytics = Analytics.getInstance();
        analytics.context = this;
        FirebaseTracker firebaseTracker = new FirebaseTracker(this);
        firebaseTracker.initialize(this);
        // trackers and backgroundTrackers are separate lists: the Firebase tracker goes only in
        // the first, the other tracker only in the second.
        analytics.trackers.add(firebaseTracker);
        FacebookTracker facebookTracker = new FacebookTracker(this);
        facebookTracker.initialize(this);
        analytics.backgroundTrackers.add(facebookTracker);

        // The feedback screen offers the rate dialog's reasons and sends through this application.
        FeedbackController feedback = FeedbackController.getInstance(this);
        feedback.feedbackTypes = FeedbackHelper.feedbackTypes(this);
        feedback.provider = this;
        // Flagged initialized only after the types and provider are set.
        feedback.initialized = true;

        // The permission and anti-kill guides show the app's name, colour and icon.
        PermissionManager.getInstance().config = new AppAppearance.AppAppearanceData(this, getString(R.string.app_name),
                ContextCompat.getColor(this, R.color.colorPrimary), ContextCompat.getDrawable(this, R.mipmap.ic_launcher));

        pluginHandlers.add(new AppSettingsInitializer(this));
        pluginHandlers.add(new AnalyticsAppDelegate());
        pluginHandlers.add(new VersionsAppDelegate());
        pluginHandlers.add(new AdsAppDelegate());
        // Every plugin's onInit runs before any plugin's onCreate.
        for (AppLifecycleListener listener : pluginHandlers) {
            listener.onInit();
        }
        for (AppLifecycleListener listener : pluginHandlers) {
            listener.onCreate(this);
        }

        SharedPreferences prefs = getSharedPreferences("main", MODE_PRIVATE);
        int freshInstallVersionCode = prefs.getInt("fresh_install_version_code", 0);
        // Falls back to the fresh-install code when no version_code is stored. Example: with
        // neither key stored this gives 0, a first install; version_code 2600 gives an upgrade
        // from 2600; 2667 or more calls neither phase.
        int lastVersionCode = prefs.getInt("version_code", freshInstallVersionCode);
        if (lastVersionCode <= 0) {
            logger.debug("==> first install");
            for (AppLifecycleListener listener : pluginHandlers) {
                listener.onFirstInstall(this);
            }
        } else if (lastVersionCode < VERSION_CODE) {
            logger.debug("==> upgrade from " + lastVersionCode);
            for (AppLifecycleListener listener : pluginHandlers) {
                listener.onUpgrade(this, lastVersionCode);
            }
        }

        ConfigSettings settings = new ConfigSettings();
        settings.randomNumber = prefs.getInt("user_random_number", 0);
        // The defaults differ from those above: a missing fresh-install code becomes VERSION_CODE
        // here, and a missing first init time becomes the current time.
        settings.freshInstallVersionCode = prefs.getInt("fresh_install_version_code", VERSION_CODE);
        settings.freshInstallTime = getSharedPreferences("app_remote_config", MODE_PRIVATE).getLong("first_init_time", System.currentTimeMillis());
        RemoteConfigSetup remoteConfigSetup = new RemoteConfigSetup(new RemoteConfigBinder(RemoteConfigInstance.getInstance(), settings, new ApplicationModule(this)));
        // The helper's callback, instance and initialized flag are all set before start() runs.
        RemoteConfigHelper.callback = remoteConfigSetup;
        RemoteConfigHelper.remoteConfig = FirebaseRemoteConfig.getInstance();
        RemoteConfigHelper.initialized = true;
        remoteConfigSetup.start();
    }
}
