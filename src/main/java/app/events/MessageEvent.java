/*
 * Immutable event wrapping one string message, set at construction.
 */
package app.events;

public final class MessageEvent {
    public final String message;

    public MessageEvent(String message) {
        this.message = message;
    }
}
