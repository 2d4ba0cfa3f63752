/*
 * Holds the background panel item so the title adapter's listener callbacks can reach its state.
 */
package com.welvelix.photoeditor.main.ui.view.edittoolbar.background;

public final class ItemCallbackHolder implements BackgroundTitleAdapter.TitleListener {
    public final BackgroundModelItem item;

    public ItemCallbackHolder(BackgroundModelItem item) {
        this.item = item;
    }
}
