/*
 * Carries one string set once; nothing here rejects null.
 */
package app.events;

/**
 * The pro status changed; source names where.
 */
public final class ProStatusChangedEvent {
    public final String source;

    public ProStatusChangedEvent(String source) {
        this.source = source;
    }
}
