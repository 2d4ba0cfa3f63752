/*
 * Immutable; the position is stored as given, even a negative one.
 */
package app.events;

/**
 * The one photo selected in the picker, by position.
 */
public final class SingleSelectedPhotoChangeEvent {
    public final int position;

    public SingleSelectedPhotoChangeEvent(int position) {
        this.position = position;
    }
}
