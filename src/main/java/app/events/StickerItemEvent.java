package app.events;

/**
 * Posted when a sticker item changed.
 */
public final class StickerItemEvent {
}
