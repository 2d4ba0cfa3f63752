package app.events;

/**
 * Posted when a resource download failed.
 */
public final class DownloadFailedEvent {
}
