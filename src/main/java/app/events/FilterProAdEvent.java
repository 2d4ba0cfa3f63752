package app.events;

/**
 * Posted when a pro filter asks for its unlock ad.
 */
public final class FilterProAdEvent {
}
