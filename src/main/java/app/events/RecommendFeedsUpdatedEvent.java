package app.events;

/**
 * Posted when the recommend feeds were downloaded.
 */
public final class RecommendFeedsUpdatedEvent {
}
