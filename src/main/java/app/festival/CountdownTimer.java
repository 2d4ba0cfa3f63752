/*
 * Holds one countdown's mutable state, read and changed by CountdownTask: remaining milliseconds,
 * its own java.util.Timer, a cancelled flag and an optional listener.
 */
package app.festival;

import java.util.Timer;

public final class CountdownTimer {

    public interface Listener {
        void onTick(String timerText);

        void onFinish();
    }

    public CountdownTimer(long millisInFuture) {
        this.remainingMillis = millisInFuture;
        this.timer = new Timer();
        this.cancelled = false;
    }

    public final Timer timer;
    public long remainingMillis;
    public boolean cancelled;
    public Listener listener;
}
