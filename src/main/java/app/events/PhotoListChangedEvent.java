package app.events;

/**
 * Posted when the edited photo list changed.
 */
public final class PhotoListChangedEvent {
}
