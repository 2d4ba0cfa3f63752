/*
 * A process-wide singleton. It holds the list that each DialogHostActivity joins in onCreate and
 * leaves in onDestroy.
 */
package base;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The dialog-host activities that are alive, in the order they were created.
 */
public final class ActivityTracker {
    public static volatile ActivityTracker instance;

    /**
     * Copy-on-write lets callers iterate while screens add or remove themselves, with no lock.
     */
    public final CopyOnWriteArrayList<DialogHostActivity> activities = new CopyOnWriteArrayList<>();

    public static ActivityTracker getInstance() {
        // Double-checked locking: volatile on instance makes a thread that skips the lock still
        // see a fully built tracker.
        if (instance == null) {
            synchronized (ActivityTracker.class) {
                if (instance == null) {
                    instance = new ActivityTracker();
                }
            }
        }
        return instance;
    }
}
