/*
 * Style listener for the scrapbook editor. When a style is picked, it clears isAdLoaded, stores
 * the style, applies the activity's scrapbook styles, and resizes the scrapbook view against the
 * root view's current size.
 */
package com.welvelix.photoeditor.main.ui.activity;

import com.welvelix.photoeditor.scrapbook.bean.ScrapbookStyleItemBean;

import scrapbook2.ScrapbookStyleToolBar;

public final class ScrapbookStyleCallback
implements ScrapbookStyleToolBar.OnApplyStyleListener {
    public final MakerScrapbookActivity host;

    public ScrapbookStyleCallback(MakerScrapbookActivity editActivity) {
        host = editActivity;
    }

    public final void onStyleSelected(ScrapbookStyleItemBean scrapbookStyleItemBean) {
        MakerScrapbookActivity editActivity = host;
        // Both views must exist. Until they do, a selection is ignored entirely and the chosen
        // style is not stored.
        if (editActivity.rootView == null) {
            return;
        }
        if (editActivity.scrapbookView == null) return;
        editActivity.isAdLoaded = false;
        editActivity.selectedStyleItem = scrapbookStyleItemBean;
        editActivity.applyScrapbookStyles();
        int width = editActivity.rootView.getWidth();
        int height = editActivity.rootView.getHeight();
        // A stored size of zero means none has been recorded, so the current root size is used.
        // For example, a 1080 by 1920 root with nothing stored gives updateSize(1080, 1920, 1080,
        // 1920, false).
        if (editActivity.scrapbookViewWidth == 0) {
            editActivity.scrapbookViewWidth = width;
        }
        if (editActivity.scrapbookViewHeight == 0) {
            editActivity.scrapbookViewHeight = height;
        }
        editActivity.scrapbookView.updateSize(editActivity.scrapbookViewWidth, editActivity.scrapbookViewHeight, width, height, false);
    }
}
