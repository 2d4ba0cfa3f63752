package app.events;

/**
 * Posted when a frame was selected.
 */
public final class FrameSelectEvent {
}
