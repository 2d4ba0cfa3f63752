// Stand-in for Firebase datatransport's global metrics: the storage metrics.
package metrics;

public final class GlobalStats {
    public final StorageStats storageMetrics;

    public GlobalStats(StorageStats storageMetrics) {
        this.storageMetrics = storageMetrics;
    }
}
