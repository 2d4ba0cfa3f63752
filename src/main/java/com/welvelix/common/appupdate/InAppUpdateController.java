/*
 * Holds the state AppUpdateInfoListener reads when Google Play answers: the update manager, the
 * listener to call when no update is offered, and a weak reference to the activity that hosts the
 * update flow.
 */
package com.welvelix.common.appupdate;

import android.app.Activity;

import com.google.android.play.core.appupdate.AppUpdateManager;

import java.lang.ref.WeakReference;

import app.core.Logger2;

/**
 * The in-app update through Google Play: the update dialog asks the store for the update and,
 * when the store offers it, starts the store's update flow on the activity.
 */
public final class InAppUpdateController {

    public static final Logger2 logger = new Logger2("InAppUpdateController");

    /** Play Core's UpdateAvailability.UPDATE_AVAILABLE. */
    public static final int UPDATE_AVAILABLE = 2;
    /** Play Core's AppUpdateType values. */
    public static final int UPDATE_TYPE_FLEXIBLE = 0;
    public static final int UPDATE_TYPE_IMMEDIATE = 1;
    /** Request code of the store's update flow. */
    public static final int REQUEST_CODE_UPDATE = 10001;

    public static volatile InAppUpdateController instance;

    /**
     * Weak, so holding the controller does not keep a finished activity alive; readers must handle
     * a null get().
     */
    public WeakReference<Activity> activityRef;
    public InAppUpdateListener updateListener;
    public AppUpdateManager appUpdateManager;
}
