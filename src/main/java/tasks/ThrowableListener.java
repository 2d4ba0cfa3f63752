/*
 * Single-method interface mapping an untyped source object to a thread name.
 */
package tasks;

/**
 * Names the thread a report comes from.
 */
public interface ThrowableListener {
    String threadName(Object originating);
}
