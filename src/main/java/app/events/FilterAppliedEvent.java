package app.events;

/**
 * Posted when a filter has been applied to the photos.
 */
public final class FilterAppliedEvent {
}
