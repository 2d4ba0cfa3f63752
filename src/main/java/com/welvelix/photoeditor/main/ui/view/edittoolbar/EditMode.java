/*
 * Lists the editing states that a toolbar type can switch the editor into.
 */
package com.welvelix.photoeditor.main.ui.view.edittoolbar;

public enum EditMode {
    NORMAL,
    EDIT_TEXT,
    EDIT_PHOTO,
    EDIT_FLOAT_IMAGE,
    EDIT_STICKER,
    EDIT_GRAFFITI,
    RECOMMEND
}
