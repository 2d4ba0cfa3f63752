// Stand-in for Firebase datatransport's metrics time window: start and end in milliseconds.
package metrics;

public final class TimeWindow {
    public final long startMs;
    public final long endMs;

    public TimeWindow(long startMs, long endMs) {
        this.startMs = startMs;
        this.endMs = endMs;
    }
}
