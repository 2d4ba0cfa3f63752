package app.events;

/**
 * Stops the edit view from taking touches.
 */
public final class LockEditViewEvent {
}
