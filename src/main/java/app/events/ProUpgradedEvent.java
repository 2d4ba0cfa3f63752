package app.events;

/**
 * Posted when the user became pro.
 */
public final class ProUpgradedEvent {
}
