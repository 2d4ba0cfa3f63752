package app.events;

/**
 * Asks the scrapbook screen to apply its default style.
 */
public final class ScrapbookDefaultStyleEvent {
}
