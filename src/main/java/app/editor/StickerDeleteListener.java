package app.editor;

/**
 * Touch events of a sticker view, as the sticker reports them to its container.
 */
public interface StickerDeleteListener {
    /**
     * A touch left the sticker, which is deselected.
     */
    void onStickerOut();

    /**
     * A touch went down on the sticker, which was brought to the front.
     */
    void onStickerTop();

    /**
     * A long press on the sticker.
     */
    void onStickerUsing();

    /**
     * A single tap on the sticker.
     */
    void onStickerTouchDown();

    /**
     * A double tap on the sticker.
     */
    void onStickerRelease();

    /**
     * The copy button was tapped.
     */
    void onStickerCopy();

    /**
     * The edit button was tapped (text stickers only).
     */
    void onStickerEdit();

    /**
     * The delete button was tapped; the sticker is already hidden.
     */
    void onDelete();
}
