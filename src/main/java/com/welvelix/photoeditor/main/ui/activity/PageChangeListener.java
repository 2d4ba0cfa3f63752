/*
 * Keeps the keyword tab strip in step with the pager. Each page selection logs a preview switch
 * event, stores the position as the adapter's selected tab and redraws the whole tab list so the
 * old and new tabs both update. The scroll callbacks do nothing.
 */
package com.welvelix.photoeditor.main.ui.activity;

import androidx.viewpager.widget.ViewPager;

import app.poster.KeyWordTabAdapter;
import analytics.Analytics;

import java.util.Collections;

public final class PageChangeListener implements ViewPager.OnPageChangeListener {
    public final KeyWordTabAdapter adapter;

    public PageChangeListener(KeyWordTabAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        Analytics.getInstance().sendEvent("ACT_SwitchLayoutCreate", Collections.singletonMap("value1", "preview"));
        this.adapter.selectedPosition = position;
        this.adapter.notifyDataSetChanged();
    }
}
