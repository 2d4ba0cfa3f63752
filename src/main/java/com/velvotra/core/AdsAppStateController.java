/*
 * Follows the process lifecycle through ProcessLifecycleOwner, turning ON_START and ON_STOP into a
 * foreground flag and into foreground or background calls to the listeners in its public list.
 * Tracking starts when getInstance first builds the singleton.
 */
package com.velvotra.core;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwner;

import java.util.ArrayList;

import app.core.Logger2;

/**
 * Follows whether the app is in the foreground (any activity started) and tells its listeners
 * when the app goes to the foreground or the background.
 */
public final class AdsAppStateController implements LifecycleEventObserver {
    public static final Logger2 LOG = new Logger2("AdsAppStateController");

    public static volatile AdsAppStateController instance;

    public final ArrayList<AppStateCallback> listeners = new ArrayList<>();
    public volatile boolean foreground = false;

    public AdsAppStateController() {
        // Adding an observer replays events up to the current state, so if the app is already
        // started here, ON_START arrives at once and sets foreground.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }

    public static AdsAppStateController getInstance() {
        if (instance == null) {
            synchronized (AdsAppStateController.class) {
                if (instance == null) {
                    instance = new AdsAppStateController();
                }
            }
        }
        return instance;
    }

    public static boolean isForeground() {
        return getInstance().foreground;
    }

    @Override
    public void onStateChanged(@NonNull LifecycleOwner owner, @NonNull Lifecycle.Event event) {
        if (event == Lifecycle.Event.ON_START) {
            LOG.debug("==> onAppGoForeground");
            foreground = true;
            // The flag is set before the loop, so listeners already see the new state; looping
            // over a copy lets them change the list meanwhile.
            for (AppStateCallback listener : new ArrayList<>(listeners)) {
                listener.onAppGoForeground();
            }
        } else if (event == Lifecycle.Event.ON_STOP) {
            LOG.debug("==> onAppGoBackground");
            foreground = false;
            for (AppStateCallback listener : new ArrayList<>(listeners)) {
                listener.onAppGoBackground();
            }
        }
    }

    public interface AppStateCallback {
        void onAppGoForeground();

        void onAppGoBackground();
    }
}
