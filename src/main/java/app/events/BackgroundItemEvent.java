package app.events;

/**
 * Posted when a background item changed.
 */
public final class BackgroundItemEvent {
}
