/*
 * When layout loading completes, collects the hot layouts, replaces the activity's pager adapter
 * list with them and notifies the adapter so its pages are rebuilt.
 */
package com.welvelix.photoeditor.main.ui.activity;

import java.util.ArrayList;

import app.poster.LayoutPagerAdapter;
import app.floatimage.HotLayoutCollector;
import app.layout.LayoutCompletionListener;

public final class ResourceCompletionCallback implements LayoutCompletionListener {
    public final StartEditAllLayoutActivity activity;

    public ResourceCompletionCallback(StartEditAllLayoutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompleted() {
        ArrayList hotLayouts = HotLayoutCollector.collectHotLayouts();
        LayoutPagerAdapter pagerAdapter = activity.pagerAdapter;
        // The list is replaced as a whole rather than merged, so any earlier layouts are dropped.
        pagerAdapter.layouts = hotLayouts;
        pagerAdapter.notifyDataSetChanged();
    }
}
