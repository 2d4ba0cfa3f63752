/*
 * Plain holder of the timer, start time, cancel flag and listener that each PromotionCountdownTask
 * run reads.
 */
package promotion;

import java.util.Timer;

/**
 * The home screen's regular promotion countdown: 24 hours from the moment it is made. Shared state
 * for PromotionCountdownTask, which reports each tick to the listener.
 */
public final class PromotionCountdown {

    public interface Listener {
        /** Called on the timer's thread with the remaining time as "HH:MM:SS". */
        void onTick(String timerText);
    }

    /**
     * A java.util.Timer starts its background thread when it is constructed, so making this object
     * already creates a thread.
     */
    public final Timer timer = new Timer();
    public final long startMillis = System.currentTimeMillis();
    /** Set once the timer is cancelled, so it is cancelled only once. */
    public boolean cancelled = false;
    /** May be null; the task checks it before each callback. */
    public Listener listener;
}
