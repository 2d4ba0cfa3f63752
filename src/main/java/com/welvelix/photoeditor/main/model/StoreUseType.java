/*
 * Five store use kinds, NONE plus four categories, with no data attached.
 */
package com.welvelix.photoeditor.main.model;

public enum StoreUseType {
    NONE, BACKGROUND, STICKER,FONT,LAYOUT
}
