// Stand-in for Firebase Performance's counter recorder: counters summed in memory; none is sent.
package metrics;

import java.util.concurrent.ConcurrentHashMap;

import perflog.PerfLogger;

public final class MetricRecorder {
    public static final PerfLogger logger = PerfLogger.getInstance();

    public final ConcurrentHashMap<String, Long> counters = new ConcurrentHashMap<>();

    public void record(String key, long value) {
        counters.merge(key, value, Long::sum);
    }
}
