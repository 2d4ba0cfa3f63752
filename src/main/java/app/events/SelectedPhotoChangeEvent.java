package app.events;

/**
 * Posted when the picker's selected photos changed.
 */
public final class SelectedPhotoChangeEvent {
}
