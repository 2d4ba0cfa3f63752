package app.events;

/**
 * Asks the pro badges to refresh.
 */
public final class ProFlagRefreshEvent {
}
