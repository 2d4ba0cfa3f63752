/*
 * A read-only pair of a user sticker's guid and file path, with no setters and no constructor.
 */
package com.welvelix.photoeditor.main.model.data;

/**
 * A sticker the user made, kept as a file under its guid.
 */
public class CustomStickerData {
    private String guid;
    private String path;

    public String getGuid() {
        return guid;
    }

    public String getPath() {
        return path;
    }
}
