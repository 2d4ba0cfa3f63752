package app.events;

/**
 * Asks the edit screen to remove its filters.
 */
public final class CleanFilterEvent {
}
