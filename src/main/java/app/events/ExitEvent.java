package app.events;

/**
 * Asks the app to leave the current flow.
 */
public final class ExitEvent {
}
