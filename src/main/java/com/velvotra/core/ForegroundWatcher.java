/*
 * Records the activity last started or resumed and, when told the app has come to the foreground,
 * passes that activity to notifyActivityCallbacks on foregroundCallback. It acts only after being
 * registered both as activity lifecycle callbacks and as an app state callback.
 */
package com.velvotra.core;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Keeps the activity on top and, when the app comes back to the foreground, hands it to the
 * foreground callback.
 */
public final class ForegroundWatcher implements Application.ActivityLifecycleCallbacks, AdsAppStateController.AppStateCallback {
    public static volatile ForegroundWatcher instance;

    /**
     * Null until assigned; while null, or while no activity is held, onAppGoForeground does
     * nothing.
     */
    public androidx.core.view.inputmethod.SharedCallback foregroundCallback;
    public Activity topActivity;

    public static ForegroundWatcher getInstance() {
        if (instance == null) {
            synchronized (ForegroundWatcher.class) {
                if (instance == null) {
                    instance = new ForegroundWatcher();
                }
            }
        }
        return instance;
    }

    @Override
    public void onAppGoForeground() {
        if (foregroundCallback != null && topActivity != null) {
            foregroundCallback.notifyActivityCallbacks(topActivity);
        }
    }

    @Override
    public void onAppGoBackground() {
    }

    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
        topActivity = activity;
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
        topActivity = activity;
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {
    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {
        // Clears only if the stopping activity is the one held: when A opens B, B is started and
        // resumed before A stops, so B stays recorded. Once the last visible activity stops, the
        // field stays null until the next onActivityStarted.
        if (topActivity == activity) {
            topActivity = null;
        }
    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
    }
}
