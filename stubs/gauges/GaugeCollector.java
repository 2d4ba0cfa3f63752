// Stand-in for Firebase Performance's gauge collector: readings taken on this device and kept in memory; none is sent.
package gauges;

import com.google.firebase.perf.util.Timer;
import com.google.firebase.perf.v1.b_2;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

import perflog.PerfLogger;

public final class GaugeCollector {
    public static final PerfLogger logger = PerfLogger.getInstance();

    public final Queue<b_2> readings = new ConcurrentLinkedQueue<>();

    /** A reading stamped with the timer's time; null without a timer. */
    public b_2 collect(Timer timer) {
        if (timer == null) {
            return null;
        }
        // Stamps only a time; no CPU or memory value is read, unlike Firebase Performance's
        // collectors.
        return new b_2(timer.getMicros() + timer.getDurationMicros());
    }
}
