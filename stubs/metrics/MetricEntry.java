// Stand-in for a Firebase Performance counter update: a counter name and the amount.
package metrics;

public final class MetricEntry {
    public final String key;
    public final long value;

    public MetricEntry(String key, long value) {
        this.key = key;
        this.value = value;
    }
}
