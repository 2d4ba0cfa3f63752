package app.events;

/**
 * Asks the edit screen to add a text sticker.
 */
public final class AddTextStickerEvent {
}
