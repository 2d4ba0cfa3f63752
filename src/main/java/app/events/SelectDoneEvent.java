package app.events;

/**
 * Posted when the photo selection is done.
 */
public final class SelectDoneEvent {
}
