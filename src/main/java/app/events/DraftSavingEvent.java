package app.events;

/**
 * Posted while a draft is being saved.
 */
public final class DraftSavingEvent {
}
