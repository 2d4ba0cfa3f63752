package app.events;

/**
 * Posted when downloadable resources changed.
 */
public final class ResourceUpdateEvent {
}
