/*
 * Reacts to the app returning to the foreground by launching the configured back-to-front activity
 * from whichever activity is currently started, unless a gate refuses. The lifecycle callbacks
 * keep currentActivity up to date: it is set on start and cleared on stop, and onAppGoForeground
 * reads it. The gates run in a fixed order: the one-shot skipNextShow flag, an empty app-open unit
 * id, a null target class, a null current activity, and then shouldShowBackToFrontActivity with
 * its remote-config, director, type and list checks. Every refusing path hands currentActivity to
 * listener; the path that starts the activity does not call it.
 */
package com.velvotra.core;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import base.DialogHostActivity;
import app.ads3.AppOpenBaseActivity;
import app.core.Logger2;
import app.remoteconfig.RemoteConfigInstance;
import base.BaseGuideActivity;

import com.velvotra.director.AdDirectorConfig;

import java.util.HashSet;
import java.util.Iterator;

/**
 * Starts the back-to-front activity when the app comes back to the foreground.
 */
public final class BackToFrontAdController
        implements Application.ActivityLifecycleCallbacks, AdsAppStateController.AppStateCallback {
    /**
     * Tag used for this controller's own log lines; the show/skip decision logs through
     * AdDirectorConfig.LOG instead.
     */
    public static final Logger2 logger = new Logger2("BackToFrontAppOpenAdController");

    /**
     * Keeping an Activity reachable from a static singleton triggers the StaticFieldLeak lint
     * warning, which is suppressed here; currentActivity is nulled whenever an activity stops.
     */
    @SuppressLint("StaticFieldLeak")
    public static volatile BackToFrontAdController instance;

    /**
     * One-shot flag: when true, the next foreground event is swallowed and the flag is reset, so
     * only a single return is skipped.
     */
    public volatile boolean skipNextShow = false;
    /**
     * Optional; when set, it is called with currentActivity on each path where the back-to-front
     * activity is not started.
     */
    public AppStateListener listener;
    public Activity currentActivity;

    /**
     * Lazy double-checked creation; the second null test inside the lock stops two threads that
     * both saw null from each creating an instance.
     */
    public static BackToFrontAdController getInstance() {
        if (instance == null) {
            synchronized (BackToFrontAdController.class) {
                if (instance == null) {
                    instance = new BackToFrontAdController();
                }
            }
        }
        return instance;
    }

    @Override
    public void onAppGoForeground() {
        logger.debug("==> doOnAppGoForeground");
        if (skipNextShow) {
            // Reset before notifying, so a listener that sets the flag again arms it for the
            // following return.
            skipNextShow = false;
            if (listener != null) {
                listener.notifyActivityCallbacks(currentActivity);
            }
            return;
        }

        // TextUtils.isEmpty is true for both a null and an empty unit id, so either one skips the
        // show.
        if (TextUtils.isEmpty(AdManager.getInstance().config.getAdUnitId(AdType.AppOpen))) {
            logger.debug("AppOpenAdUnitId is empty, do not show");
            if (listener != null) {
                listener.notifyActivityCallbacks(currentActivity);
            }
            return;
        }

        if (AdManager.getInstance().config.backToFontActivityClass == null) {
            logger.debug("backToFontActivityClass is null, do not show");
            if (listener != null) {
                listener.notifyActivityCallbacks(currentActivity);
            }
            return;
        }

        // Null until an activity starts, and null again after any activity stops.
        if (currentActivity == null) {
            logger.debug("currentActivity is null");
            if (listener != null) {
                listener.notifyActivityCallbacks(currentActivity);
            }
            return;
        }

        // Remote config, director rules and the activity type decide whether to show
        if (!shouldShowBackToFrontActivity(currentActivity)) {
            logger.debug("shouldShowBackToFrontActivity returns false, do not show");
            if (listener != null) {
                listener.notifyActivityCallbacks(currentActivity);
            }
            return;
        }

        logger.debug("Show backToFrontActivity, currentActivity: " + currentActivity.getComponentName().getClassName());
        // The intent is started from the current activity, and overridePendingTransition(0, 0)
        // right after startActivity suppresses the open animation.
        Intent intent = new Intent(currentActivity, AdManager.getInstance().config.backToFontActivityClass);
        currentActivity.startActivity(intent);
        currentActivity.overridePendingTransition(0, 0);
    }

    /**
     * Returns true only when every check passes; the first failing check logs its reason to
     * AdDirectorConfig.LOG and returns false.
     */
    private static boolean shouldShowBackToFrontActivity(Activity activity) {
        Logger2 directorLogger = AdDirectorConfig.LOG;
        if (!RemoteConfigInstance.getInstance().getBooleanWithLanguage("ads", "IsAppOpenAdEnabled", true)) {
            directorLogger.debug("App open ad is disabled by remote config, skip showing");
            return false;
        }
        if (!RemoteConfigInstance.getInstance().getBooleanWithLanguage("ads", "IsAppOpenAdForBackToFrontEnabled", true)) {
            directorLogger.debug("Back to front app open ad is disabled by remote config, skip showing");
            return false;
        }
        if (activity == null) {
            directorLogger.debug("TopActivity is null, skip showing app open ad");
            return false;
        }
        if (!AdDirectorConfig.shouldShowAd(activity, AdType.AppOpen, null)) {
            directorLogger.debug("Should not show app open ad, skip showing app open ad");
            return false;
        }
        String className = activity.getComponentName().getClassName();
        // Only DialogHostActivity subclasses qualify, and among those, BaseGuideActivity and
        // AppOpenBaseActivity subclasses are excluded.
        if (!(activity instanceof DialogHostActivity)) {
            directorLogger.debug("The top activity is not instance of ThinkActivity, Skip showing back to front app open ad, className: " + className);
            return false;
        }
        if (activity instanceof BaseGuideActivity) {
            directorLogger.debug("The top activity is instance of DialogFragmentActivity, Skip showing back to front app open ad, className: " + className);
            return false;
        }
        if (activity instanceof AppOpenBaseActivity) {
            directorLogger.debug("The top activity is instance of BaseAppOpenLandingActivity, Skip showing back to front app open ad, className: " + className);
            return false;
        }

        // With a non-empty whitelist, the activity qualifies only if its full class name ends with
        // some entry. For example, "com.app.ui.MainActivity" matches "MainActivity" or
        // "ui.MainActivity", and suffix matching also lets "MainActivity" match
        // "com.app.SubMainActivity". Entries are cast to String. An empty whitelist lets every
        // class through.
        HashSet whitelist = AdDirectorConfig.backToFrontWhitelist;
        if (whitelist.size() > 0) {
            directorLogger.debug("BackToFrontActivitiesWhitelist is not empty. use white list mode");
            boolean inWhitelist = false;
            Iterator iterator = whitelist.iterator();
            while (iterator.hasNext()) {
                if (className.endsWith((String) iterator.next())) {
                    inWhitelist = true;
                    break;
                }
            }
            if (!inWhitelist) {
                directorLogger.debug("Activity is not in whitelist, skip showing back to front app open ad.  ClassName: " + className);
                return false;
            }
        }

        // Checked after the whitelist, so a class matching both lists is still refused; an empty
        // blacklist refuses nothing.
        HashSet blacklist = AdDirectorConfig.backToFrontBlacklist;
        if (blacklist.size() > 0) {
            boolean inBlacklist = false;
            Iterator iterator = blacklist.iterator();
            while (iterator.hasNext()) {
                if (className.endsWith((String) iterator.next())) {
                    inBlacklist = true;
                    break;
                }
            }
            if (inBlacklist) {
                directorLogger.debug("Activity is in black, skip showing back to front app open ad.  ClassName: " + className);
                return false;
            }
        }
        return true;
    }

    @Override
    public void onAppGoBackground() {
    }

    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
    }

    /**
     * The most recently started activity becomes the host that onAppGoForeground launches from.
     */
    @Override
    public void onActivityStarted(@NonNull Activity activity) {
        logger.debug("==> onActivityStarted: " + activity.getComponentName().getClassName());
        currentActivity = activity;
    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {
        logger.debug("==> onActivityStopped: " + activity.getComponentName().getClassName());
        // Cleared on any activity's stop, so once every activity has stopped, no stopped activity
        // stays referenced here.
        currentActivity = null;
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle bundle) {
    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
    }

    /**
     * Implementations must accept a null activity, because the path where currentActivity is null
     * also calls it.
     */
    public interface AppStateListener {
        void notifyActivityCallbacks(Activity activity);
    }
}
