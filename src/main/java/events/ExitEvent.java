package events;

/**
 * Asks the store center to close.
 */
public final class ExitEvent {
}
