package app.events;

/**
 * Lets the edit view take touches again.
 */
public final class UnLockEditViewEvent {
}
