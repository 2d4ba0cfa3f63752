package app.events;

/**
 * Asks the vote screen to close.
 */
public final class VoteFinishEvent {
}
