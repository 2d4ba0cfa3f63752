/*
 * Keeps the graffiti toolbar's tab strip and content pager in step with the ViewPager. On each
 * page selection it marks the tab as selected, reloads the content pager from the toolbar's
 * current data, and reports a brush edit.
 */
package com.welvelix.photoeditor.components.graffiti;

import androidx.viewpager.widget.ViewPager;

import app.graffiti.TagTabAdapter;

import com.welvelix.photoeditor.main.ui.activity.GraffitiUndoListener;

public final class GraffitiPageChangeListener implements ViewPager.OnPageChangeListener {

    public final GraffitiToolBar owner;
    public final TagTabAdapter adapter;

    public GraffitiPageChangeListener(GraffitiToolBar owner, TagTabAdapter adapter) {
        this.owner = owner;
        this.adapter = adapter;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // selectedIndex is set before notifyDataSetChanged so that the refresh sees the new
        // position.
        adapter.selectedIndex = position;
        adapter.notifyDataSetChanged();
        // Point the content pager at the current graffiti data
        owner.pagerAdapter.assetPackManager = owner.downloader;
        owner.pagerAdapter.category = owner.graffitiInfo;
        owner.pagerAdapter.pages = owner.graffitiInfo.sections;
        owner.pagerAdapter.notifyDataSetChanged();
        if (owner.graffitiClickListener != null) {
            // Always reports BRUSH with the toolbar's current brushSize. The listener must be a
            // GraffitiUndoListener, or the cast throws ClassCastException.
            GraffitiView.EditType type = GraffitiView.EditType.BRUSH;
            int size = owner.brushSize;
            ((GraffitiUndoListener) owner.graffitiClickListener).onGraffitiEdit(type, size);
        }

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
