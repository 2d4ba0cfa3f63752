/*
 * Holds one shared LogPrinter built lazily from the Builder defaults; the volatile field and the
 * null check repeated under the class lock let only one thread create it.
 */
package app.logging;

/**
 * The printer used when the external logger is on but was never built.
 */
public final class GlobalLog {

    public static volatile LogPrinter printer;

    public static void ensureInitialized() {
        if (printer == null) {
            synchronized (GlobalLog.class) {
                if (printer == null) {
                    printer = new LogPrinter(new LogPrinter.Builder());
                }
            }
        }
    }
}
