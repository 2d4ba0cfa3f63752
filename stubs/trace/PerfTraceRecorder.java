// Stand-in for Firebase Performance's trace metric recorder: metrics made on this device and kept in memory; none is sent.
package trace;

import com.google.firebase.perf.util.Timer;
import com.google.firebase.perf.v1.d;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

import perflog.PerfLogger;

public final class PerfTraceRecorder {
    public static final PerfLogger logger = PerfLogger.getInstance();

    public final Queue<d> metrics = new ConcurrentLinkedQueue<>();

    /** A metric stamped with the timer's time; null without a timer. */
    public d createMetric(Timer timer) {
        if (timer == null) {
            return null;
        }
        return new d(timer.getMicros() + timer.getDurationMicros());
    }
}
