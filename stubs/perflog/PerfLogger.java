// Stand-in for Firebase Performance's Android logger, as the gauge and trace classes hold it.
package perflog;

public final class PerfLogger {
    private static final PerfLogger INSTANCE = new PerfLogger();

    private PerfLogger() {
    }

    public static PerfLogger getInstance() {
        return INSTANCE;
    }
}
