/*
 * Wraps one int index with a getter and a setter. No range check is made, so any value, negative
 * ones included, is stored as given.
 */
package com.welvelix.photoeditor.draft.bean.draft;

import androidx.annotation.Keep;

/**
 * Scrapbook style of a draft; -1 when no style is chosen.
 */
@Keep
public class DraftScrapbookLayoutInfo {
    private int selectedIndex = -1;

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }
}
