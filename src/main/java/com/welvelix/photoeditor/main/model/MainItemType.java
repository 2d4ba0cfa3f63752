/*
 * Lists the home-screen work kinds and derives each kind's analytics name from its constant name.
 */
package com.welvelix.photoeditor.main.model;

import java.util.Locale;

/**
 * The kinds of work a user starts from the home screen.
 */
public enum MainItemType {
    LAYOUT, POSTER, SCRAPBOOK, EDIT, SPLICING, CUT_OUT, GRAFFITI, NINE_GRID, GALLERY, SIMILAR_CLEAN, MORE;

    /**
     * The name sent with analytics events, for example "cut_out".
     */
    public String getItemTypeName() {
        return name().toLowerCase(Locale.ROOT);
    }
}
