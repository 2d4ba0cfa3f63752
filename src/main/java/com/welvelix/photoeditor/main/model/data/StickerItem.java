/*
 * A read-only pair of a sticker image name and its group, which SearchData turns into an id, a
 * thumbnail path and a pro flag.
 */
package com.welvelix.photoeditor.main.model.data;

import com.welvelix.photoeditor.main.ui.view.edittoolbar.sticker.StickerItemGroup;

/**
 * One sticker of a search result: its image name and the group it belongs to.
 */
public class StickerItem {
    private String name;
    private StickerItemGroup stickerGroup;

    public String getName() {
        return name;
    }

    public StickerItemGroup getStickerGroup() {
        return stickerGroup;
    }
}
