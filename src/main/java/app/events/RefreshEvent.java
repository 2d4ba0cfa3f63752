package app.events;

/**
 * Asks the home screen to reload its content.
 */
public final class RefreshEvent {
}
