package app.events;

/**
 * Posted when the frames were updated.
 */
public final class FrameUpdatedEvent {
}
