package app.events;

/**
 * Posted when the edit entry was opened from the notification toolbar.
 */
public final class EditUpdateEvent {
}
