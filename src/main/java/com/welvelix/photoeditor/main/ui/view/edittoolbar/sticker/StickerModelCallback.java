package com.welvelix.photoeditor.main.ui.view.edittoolbar.sticker;

/**
 * The sticker title listener bound to a sticker model item.
 */
public final class StickerModelCallback implements StickerTitleAdapter.StickerTitleListener {

    /**
     * The Item.
     */
    public final StickerModelItem item;

    /**
     * Instantiates a new Sticker model callback.
     *
     * @param item The sticker model item.
     */
    public StickerModelCallback(StickerModelItem item) {
        // The progress listener reads the item's selected group, listener and download button
        // through this reference.
        this.item = item;
    }

}
