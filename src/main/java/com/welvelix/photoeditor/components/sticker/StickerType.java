/*
 * Three sticker kinds, NORMAL, ONLINE and CUSTOMER, with no attached data.
 */
package com.welvelix.photoeditor.components.sticker;

public enum StickerType {
    NORMAL, ONLINE, CUSTOMER
}
