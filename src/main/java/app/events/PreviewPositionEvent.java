/*
 * Immutable; the constructor stores the position without any range check.
 */
package app.events;

/**
 * The position shown by the image preview.
 */
public final class PreviewPositionEvent {
    public final int position;

    public PreviewPositionEvent(int position) {
        this.position = position;
    }
}
