/*
 * Holds one mutable flag, visible, which stays false until a poster sets it.
 */
package app.events;

/**
 * Opened from the notification toolbar: visible tells whether its dot stays shown (it does not
 * once opened).
 */
public final class TemplatesUpdateEvent {
    public boolean visible;
}
