/*
 * Carries three independent flags of the preview dialog; all are final, so each change needs a new
 * event.
 */
package app.events;

/**
 * The state of the image preview dialog: shown, selected and closed.
 */
public final class StateChangeEvent {
    public final boolean shown;
    public final boolean selected;
    public final boolean closed;

    public StateChangeEvent(boolean shown, boolean selected, boolean closed) {
        this.shown = shown;
        this.selected = selected;
        this.closed = closed;
    }
}
