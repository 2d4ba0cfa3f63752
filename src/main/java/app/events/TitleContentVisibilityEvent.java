package app.events;

/**
 * Asks the edit screen to refresh its title bar content.
 */
public final class TitleContentVisibilityEvent {
}
