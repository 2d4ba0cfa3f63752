/*
 * Immutable string event; SubscribeSuccessDialog posts it with its source argument.
 */
package app.events;

public final class ShareMessageEvent {
    public final String message;

    public ShareMessageEvent(String message) {
        this.message = message;
    }
}
