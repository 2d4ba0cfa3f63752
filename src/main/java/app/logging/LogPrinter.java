/*
 * Filters Android log output by a minimum priority and writes it with Log.println under one tag;
 * the printer copies Builder's level and tag once at construction and never changes them.
 */
package app.logging;

import android.util.Log;

/**
 * Prints log lines at or above its level under one tag.
 */
public final class LogPrinter {

    public static final class Builder {
        public int level = Log.VERBOSE;
        public String tag = "ThApp";
    }

    public final int level;
    public final String tag;

    public LogPrinter(Builder builder) {
        level = builder.level;
        tag = builder.tag;
    }

    public void printMessage(int priority, String message) {
        // Android priorities rise from VERBOSE to ASSERT, so with level WARN a DEBUG or INFO line
        // is dropped here.
        if (priority < level) {
            return;
        }
        Log.println(priority, tag, String.valueOf(message));
    }

    public void printMessageWithThrowable(int priority, String message, Throwable throwable) {
        if (priority < level) {
            return;
        }
        Log.println(priority, tag, message + "\n" + Log.getStackTraceString(throwable));
    }

    public void printThrowable(int priority, Throwable throwable) {
        if (priority < level) {
            return;
        }
        Log.println(priority, tag, Log.getStackTraceString(throwable));
    }
}
