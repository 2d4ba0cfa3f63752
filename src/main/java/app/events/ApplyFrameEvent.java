package app.events;

/**
 * Asks the frame panel to apply the chosen frame.
 */
public final class ApplyFrameEvent {
}
