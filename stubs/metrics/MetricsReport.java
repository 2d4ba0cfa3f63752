// Stand-in for Firebase datatransport's client metrics report and its builder; it is built locally and sent nowhere.
package metrics;

import java.util.ArrayList;
import java.util.List;

public final class MetricsReport {
    public final TimeWindow timeWindow;
    public final List<SourceMetrics> sourceMetrics;
    public final GlobalStats globalMetrics;
    public final String appNamespace;

    public MetricsReport(TimeWindow timeWindow, List<SourceMetrics> sourceMetrics, GlobalStats globalMetrics, String appNamespace) {
        this.timeWindow = timeWindow;
        this.sourceMetrics = sourceMetrics;
        this.globalMetrics = globalMetrics;
        this.appNamespace = appNamespace;
    }

    public static final class Builder {
        public TimeWindow timeWindow;
        public final List<SourceMetrics> sourceMetrics = new ArrayList<>();
        public GlobalStats globalMetrics;
        public String appNamespace = "";
    }
}
