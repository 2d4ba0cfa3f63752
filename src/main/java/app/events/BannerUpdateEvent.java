package app.events;

/**
 * Posted when the home banners changed.
 */
public final class BannerUpdateEvent {
}
