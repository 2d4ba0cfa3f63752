package app.events;

/**
 * Posted by the photo preview when the page shown changes.
 */
public final class PreviewPositionEvent {
    public final int position;

    public PreviewPositionEvent(int position) {
        this.position = position;
    }
}
