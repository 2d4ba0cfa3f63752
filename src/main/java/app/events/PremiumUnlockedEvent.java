package app.events;

/**
 * Posted when pro resources become available to the user.
 */
public final class PremiumUnlockedEvent {
}
