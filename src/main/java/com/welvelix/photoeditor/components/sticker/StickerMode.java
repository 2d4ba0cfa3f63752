/*
 * Declares only the two kinds of sticker content.
 */
package com.welvelix.photoeditor.components.sticker;

/**
 * What a sticker view holds: a picture or a text.
 */
public enum StickerMode {
    BITMAP,
    TEXT
}
