/*
 * A lazily created singleton that filters each event against the remote lists and sends the events
 * that pass to the registered trackers. A non-null whitelist takes precedence, and the blacklist
 * is then not consulted at all. Parameters are copied into a new HashMap before the loop, so all
 * trackers share one snapshot and later changes by the caller do not reach them.
 */
package analytics;

import android.content.Context;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

import app.analytics.Tracker;
import app.core.Logger2;

/**
 * The app's analytics front: events go to every registered tracker (Firebase, Facebook). The
 * remote config may restrict the events sent with a whitelist or, failing that, a blacklist.
 */
public final class Analytics {
    public static final Logger2 LOG = new Logger2("Analytics");

    /**
     * volatile, so that with the double-checked locking in getInstance other threads see a fully
     * constructed instance.
     */
    public static volatile Analytics instance;

    /**
     * The application context, for the trackers' own preferences.
     */
    public Context context;
    /**
     * The trackers that get events, page views and the user properties first.
     */
    public final CopyOnWriteArrayList<Tracker> trackers = new CopyOnWriteArrayList<>();
    /**
     * The trackers told when the app goes to the background; they get the user properties after
     * the others.
     */
    public final CopyOnWriteArrayList<Tracker> backgroundTrackers = new CopyOnWriteArrayList<>();

    /**
     * When set, only these events are sent.
     */
    public Set<String> eventWhitelist;
    /**
     * Used when no whitelist is set: these events are not sent.
     */
    public Set<String> eventBlacklist = new HashSet<>();

    public static Analytics getInstance() {
        if (instance == null) {
            synchronized (Analytics.class) {
                if (instance == null) {
                    // The second null check, made inside the lock, stops two threads that both saw
                    // null from creating two instances.
                    instance = new Analytics();
                }
            }
        }
        return instance;
    }

    /**
     * Disabled while no tracker is registered.
     */
    public final boolean isDisabled() {
        return trackers.isEmpty() && backgroundTrackers.isEmpty();
    }

    public final void sendEvent(String event, Map<String, ?> params) {
        if (eventWhitelist != null) {
            if (!eventWhitelist.contains(event)) {
                return;
            }
        } else if (eventBlacklist != null && eventBlacklist.contains(event)) {
            return;
        }
        // Null params stay null, so trackers must accept a null map.
        Map<String, Object> values = params == null ? null : new HashMap<String, Object>(params);
        LOG.debug("sendEvent: " + event + ", params: " + values);
        // The loop walks a snapshot of the copy-on-write list, so trackers added or removed during
        // sending do not disturb it. Only trackers receive events, never backgroundTrackers.
        for (Tracker tracker : trackers) {
            tracker.trackEvent(event, values);
        }
    }

    /**
     * Event parameters; create gives the common form, a single "value".
     */
    public static class AnalyticsParams extends HashMap<String, Object> {

        public static AnalyticsParams create(String value) {
            AnalyticsParams params = new AnalyticsParams();
            // For example, create("square") gives the map {value=square}.
            params.put("value", value);
            return params;
        }

        /**
         * Marks one kind (filter, sticker, ...) as present.
         */
        public final AnalyticsParams add(String kind) {
            put(kind, Boolean.TRUE);
            return this;
        }
    }
}
