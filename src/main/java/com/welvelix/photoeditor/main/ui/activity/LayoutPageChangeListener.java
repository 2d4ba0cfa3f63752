/*
 * Keeps a keyword tab strip in step with a ViewPager. Each page selection logs a layout-switch
 * analytics event, stores the new position as the adapter's selected position and refreshes the
 * tabs.
 */
package com.welvelix.photoeditor.main.ui.activity;

import androidx.viewpager.widget.ViewPager;

import app.poster.KeyWordTabAdapter;
import analytics.Analytics;

import java.util.Collections;

public final class LayoutPageChangeListener implements ViewPager.OnPageChangeListener {
    public final KeyWordTabAdapter adapter;

    public LayoutPageChangeListener(KeyWordTabAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        Analytics.getInstance().sendEvent("ACT_SwitchLayoutCreate", Collections.singletonMap("value1", "overview"));
        adapter.selectedPosition = position;
        // A full refresh rebinds every tab, so the previously selected tab is redrawn as well as
        // the new one.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
