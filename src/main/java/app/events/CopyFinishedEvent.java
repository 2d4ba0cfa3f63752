package app.events;

/**
 * Posted when the first-launch asset copy has finished.
 */
public final class CopyFinishedEvent {
}
