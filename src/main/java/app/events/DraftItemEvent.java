package app.events;

/**
 * Posted when a draft item changed.
 */
public final class DraftItemEvent {
}
