package app.events;

/**
 * Posted when the edit background changed.
 */
public final class BackgroundChangedEvent {
}
