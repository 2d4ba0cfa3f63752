/*
 * A single-method callback taking a log priority, tag and message.
 */
package callback;

/**
 * Receives a long log message to print in pieces.
 */
public interface ResultListener {
    void logLong(int priority, String tag, String msg);
}
