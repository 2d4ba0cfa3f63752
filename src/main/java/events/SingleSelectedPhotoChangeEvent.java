/*
 * Event carrying the one position that should stay selected in the picker.
 */
package events;

/**
 * Tells the photo picker to select only the photo at position.
 */
public final class SingleSelectedPhotoChangeEvent {
    public final int position;

    public SingleSelectedPhotoChangeEvent(int position) {
        this.position = position;
    }
}
