package app.events;

/**
 * Posted when a rewarded ad granted its reward.
 */
public final class RewardEvent {
}
