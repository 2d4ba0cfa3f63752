package events;

/**
 * Posted by the photo picker when the user is done selecting.
 */
public final class SelectDoneEvent {
}
