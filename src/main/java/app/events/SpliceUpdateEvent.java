package app.events;

/**
 * Posted when the stitching entry was opened from the notification toolbar.
 */
public final class SpliceUpdateEvent {
}
