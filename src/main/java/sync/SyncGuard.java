/*
 * Holds only the nested CriticalSection type, whose execute returns an untyped Object.
 */
package sync;

/**
 * Runs work while holding the event store's lock; the work is a CriticalSection.
 */
public interface SyncGuard {

    interface CriticalSection {
        Object execute();
    }
}
