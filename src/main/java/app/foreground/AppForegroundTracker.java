/*
 * Holds the foreground state: a flag, a pending background transition for a main-looper handler,
 * and the listeners to notify; instance is a volatile static slot for one shared tracker.
 */
package app.foreground;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;

import app.core.Logger2;

/**
 * Whether the app is in the foreground. A pause schedules the move to the background (pendingAction,
 * run on handler), which a resume in time cancels; listeners hear of each change.
 */
public final class AppForegroundTracker {
    public static volatile AppForegroundTracker instance;
    public static final Logger2 logger = new Logger2("AppForegroundTracker");

    public boolean foreground;
    public Runnable pendingAction;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final ArrayList<ForegroundListener> listeners = new ArrayList<>();

    /**
     * Callbacks for each move into and out of the foreground.
     */
    public interface ForegroundListener {
        void onForeground();

        void onBackground();
    }
}
