// Stand-in for Crashlytics' report handed to datatransport: its id and its file on disk.
package crashreport;

import java.io.File;

public final class QueuedReport {
    private final String reportId;
    private final File reportFile;

    public QueuedReport(String reportId, File reportFile) {
        this.reportId = reportId;
        this.reportFile = reportFile;
    }

    public String getReportId() {
        return reportId;
    }

    public File getReportFile() {
        return reportFile;
    }
}
