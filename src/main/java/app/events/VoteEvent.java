package app.events;

/**
 * Posted when a vote has been submitted.
 */
public final class VoteEvent {
}
