package events;

/**
 * Tells the photo picker that the selection in PhotoListHolder changed.
 */
public final class SelectedPhotoChangeEvent {
}
