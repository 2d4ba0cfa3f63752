/*
 * Holds a printer together with its builder, and maps log levels for that printer.
 */
package app.core;

import android.util.Log;

import app.logging.LogPrinter;

/**
 * The external printer of Logger2 and the builder it was made from.
 */
public final class LoggerConfig {

    public LogPrinter.Builder builder;
    public LogPrinter logger;

    /**
     * Logger2's gate lets a method print when level is one step under its own priority, so the
     * external printer takes the next priority up.
     */
    public static int toExternalLevel(int level) {
        // Capped at ASSERT, the top Android priority: DEBUG (3) becomes INFO (4), while ASSERT (7)
        // stays 7.
        return Math.min(level + 1, Log.ASSERT);
    }
}
