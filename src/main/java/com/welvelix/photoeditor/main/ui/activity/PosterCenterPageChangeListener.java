/*
 * Keeps the poster center tab strip in step with the ViewPager by copying each selected page
 * position into the tab adapter.
 */
package com.welvelix.photoeditor.main.ui.activity;

import androidx.viewpager.widget.ViewPager;

public final class PosterCenterPageChangeListener implements ViewPager.OnPageChangeListener {
    public final PosterCenterActivity activity;

    public PosterCenterPageChangeListener(PosterCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public final void onPageSelected(int position) {
        final PosterCenterActivity activity = this.activity;
        // Page position and tab index are treated as the same number, e.g. page 2 highlights tab
        // 2.
        activity.tabAdapter.selectedIndex = position;
        // Redraws every tab so the old and new selection both update.
        activity.tabAdapter.notifyDataSetChanged();
    }
}
