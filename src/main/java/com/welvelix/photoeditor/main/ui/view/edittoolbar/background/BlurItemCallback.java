/*
 * Holds the background panel item so the blurry-background adapter's callbacks can reach its
 * state.
 */
package com.welvelix.photoeditor.main.ui.view.edittoolbar.background;

//    模糊背景的回调事件
public final class BlurItemCallback implements BlurryBackgroundAdapter.BlurryListener {
    public final BackgroundModelItem item;

    public BlurItemCallback(BackgroundModelItem backgroundModelItem) {
        this.item = backgroundModelItem;
    }
}
