/*
 * Activity lifecycle callbacks that feed two things. The shared AppForegroundTracker learns when
 * the app returns to the foreground and gets a delayed action posted on each pause. The Analytics
 * trackers get page-create, page-view, background and flush calls. Analytics calls happen only
 * when listener is set and analytics is not disabled. On resume it also schedules the
 * first-UI-open event two seconds later while the stored flag for it is still false.
 */
package app.core;

import android.content.Context;
import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Handler;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;

import app.analytics.Tracker;
import app.foreground.AppForegroundTracker;
import app.ads3.ActionRunnable;
import analytics.Analytics;
import app.tracking.SendFirstUiOpenEventTask;

public final class LifecycleTracker implements Application.ActivityLifecycleCallbacks {
    /**
     * Marker type with no methods; this class only checks whether a listener is non-null.
     */
    public interface TrackerListener {

    }

    public TrackerListener listener;
    /**
     * Every tracker holds the same instance, since it comes from the shared singleton.
     */
    public final AppForegroundTracker state;

    /**
     * Creates the shared AppForegroundTracker if none exists yet, checking again under its class
     * lock so that trackers made at once still share one.
     */
    public LifecycleTracker() {
        if (AppForegroundTracker.instance == null) {
            synchronized (AppForegroundTracker.class) {
                if (AppForegroundTracker.instance == null) {
                    AppForegroundTracker.instance = new AppForegroundTracker();
                }
            }
        }
        state = AppForegroundTracker.instance;
    }

    /**
     * Every registered tracker gets trackPageCreate for each created activity.
     */
    public final void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        TrackerListener l = listener;
        if (l != null) {
            Analytics a = Analytics.getInstance();
            if (!a.isDisabled()) {
                CopyOnWriteArrayList<Tracker> trackers = a.trackers;
                Iterator<Tracker> localIterator = trackers.iterator();
                while (localIterator.hasNext()) {
                    localIterator.next().trackPageCreate(activity);
                }

            }
        }
    }

    public final void onActivityDestroyed(Activity activity) {
    }

    /**
     * Cancels any pending action, then posts a new ActionRunnable for this activity 1000 ms later
     * on the tracker's handler. A resume within that second removes it again.
     */
    public final void onActivityPaused(Activity activity) {
        AppForegroundTracker t = state;
        Runnable run = t.pendingAction;
        Handler handler;
        if (run != null) {
            handler = t.handler;
            handler.removeCallbacks(run);
        }

        run = new ActionRunnable(7, t, activity);
        t.pendingAction = run;
        handler = t.handler;
        handler.postDelayed(run, 1000L);

        TrackerListener l = listener;
        if (l != null) {
            Analytics a = Analytics.getInstance();
            if (!a.isDisabled()) {
                // Pause notifies the backgroundTrackers list, while onActivityStopped notifies the
                // main trackers list.
                CopyOnWriteArrayList<Tracker> trackers = a.backgroundTrackers;
                Iterator<Tracker> localIterator = trackers.iterator();
                while (localIterator.hasNext()) {
                    localIterator.next().onBackground();
                }
            }
        }
    }

    public final void onActivityResumed(Activity activity) {
        AppForegroundTracker t = state;
        // changed is true only when foreground was false before this resume, so the foreground
        // listeners fire only on that transition, not on every activity switch.
        boolean changed = !t.foreground;
        t.foreground = true;

        // Removing the pending pause action here stops it from running when another activity
        // resumes within one second.
        Runnable run = t.pendingAction;
        Handler handler;
        if (run != null) {
            handler = t.handler;
            handler.removeCallbacks(run);
        }

        if (changed) {
            ArrayList<AppForegroundTracker.ForegroundListener> lstener =  t.listeners;
            Iterator<AppForegroundTracker.ForegroundListener> localIterator = lstener.iterator();

            while (localIterator.hasNext())
                localIterator.next().onForeground();
        }

        TrackerListener l = listener;
        if (l != null) {
            Analytics a = Analytics.getInstance();
            if (!a.isDisabled()) {
                CopyOnWriteArrayList<Tracker> trackers = a.trackers;
                Iterator<Tracker> localIterator = trackers.iterator();
                while (localIterator.hasNext()) {
                    // Every resume flushes every tracker.
                    localIterator.next().flush();
                }

                // Reads "has_send_first_ui_open_event" from the "th_easytracker" preferences;
                // until that flag is true, every resume posts one SendFirstUiOpenEventTask.
                boolean firstUiOpen = a.context
                        .getSharedPreferences("th_easytracker", Context.MODE_PRIVATE)
                        .getBoolean("has_send_first_ui_open_event", false);
                if (!firstUiOpen) {
                    // Lifecycle callbacks run on the main thread, so this handler posts there.
                    Handler handler_2 = new Handler();
                    Runnable run_2 = new SendFirstUiOpenEventTask(a);
                    handler_2.postDelayed(run_2, 2000L);
                }
            }
        }
    }

    public final void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    public final void onActivityStarted(Activity activity) {
        TrackerListener l = listener;
        if (l != null) {
            Analytics a = Analytics.getInstance();
            if (!a.isDisabled()) {
                CopyOnWriteArrayList<Tracker> trackers = a.trackers;
                Iterator<Tracker> localIterator = trackers.iterator();
                while (localIterator.hasNext()) {
                    // Every tracker gets trackPageView each time an activity starts.
                    localIterator.next().trackPageView(activity);
                }
            }
        }
    }

    public final void onActivityStopped(Activity activity) {
        TrackerListener l = listener;
        if (l != null) {
            Analytics a = Analytics.getInstance();
            if (!a.isDisabled()) {
                CopyOnWriteArrayList<Tracker> trackers = a.trackers;
                Iterator<Tracker> localIterator = trackers.iterator();
                while (localIterator.hasNext()) {
                    // Stopping an activity sends onBackground to the main trackers list.
                    localIterator.next().onBackground();
                }
            }
        }
    }
}
