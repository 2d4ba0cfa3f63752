// Stand-in for Firebase datatransport's per-source metrics: the drops counted for one log source.
package metrics;

import java.util.List;

public final class SourceMetrics {
    public final String logSource;
    public final List logEventDropped;

    public SourceMetrics(String logSource, List logEventDropped) {
        this.logSource = logSource;
        this.logEventDropped = logEventDropped;
    }
}
