/*
 * Lazily created singleton that holds the heartbeat counter and timer used by HeartBeatTask. The
 * volatile field with double-checked locking gives every thread the same instance.
 */
package app.core;

import java.util.Timer;

public final class HeartBeatManager {

    public static volatile HeartBeatManager instance = null;
    public int count = 0;
    public Timer timer;

    public static HeartBeatManager getInstance() {
        if (instance == null) {
            synchronized (HeartBeatManager.class) {
                if (instance == null) {
                    instance = new HeartBeatManager();
                }
            }
        }

        return instance;
    }

    public static final Logger2 LOG = new Logger2("ProcessHeartBeat");
}
