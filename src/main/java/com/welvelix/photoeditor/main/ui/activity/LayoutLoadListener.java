/*
 * Runs when layout loading completes: it hides the progress bar, then gives the pager the hot
 * layouts collected at that moment.
 */
package com.welvelix.photoeditor.main.ui.activity;

import android.view.View;

import java.util.ArrayList;

import app.floatimage.HotLayoutCollector;
import app.layout.LayoutCompletionListener;
import app.poster.LayoutPagerAdapter;

/**
 * Fills the start-edit screen's layout pager once the layouts are loaded, and hides its progress
 * bar.
 */
public final class LayoutLoadListener implements LayoutCompletionListener {
    public final StartEditActivity activity;

    public LayoutLoadListener(StartEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompleted() {
        activity.progressBar.setVisibility(View.GONE);
        ArrayList hotLayouts = HotLayoutCollector.collectHotLayouts();
        LayoutPagerAdapter pagerAdapter = activity.pagerAdapter;
        // The raw ArrayList replaces the adapter's list, and notifyDataSetChanged makes the pager
        // rebuild its pages from it.
        pagerAdapter.layouts = hotLayouts;
        pagerAdapter.notifyDataSetChanged();
    }
}
