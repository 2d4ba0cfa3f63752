/*
 * Builds its child views once per setAdapter call. It clears the old children, then adds each
 * adapter row in order at full width and gives each its index in position. When the adapter's
 * enabled flag is set, it also puts a divider before every row after the first. Later changes in
 * the adapter do not show until setAdapter is called again.
 */
package com.welvelix.common.ui.thinklist;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import app.clicks.ThinkItem;
import app.clicks.ThinkItemAdapter;

/**
 * A settings list: shows the rows of its adapter one below the other, with a thin divider
 * between rows when the adapter asks for it.
 */
public class ThinkList extends LinearLayout {

    private ThinkItemAdapter adapter;

    public ThinkList(Context context) {
        this(context, null);
    }

    public ThinkList(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public ThinkItemAdapter getAdapter() {
        return adapter;
    }

    public void setAdapter(ThinkItemAdapter adapter) {
        this.adapter = adapter;
        removeAllViews();
        if (adapter == null) {
            return;
        }
        // Half a density-independent pixel, rounded, but never below one pixel. Density 3 gives
        // round(1.5) = 2 px, and density 0.75 gives round(0.375) = 0, raised to 1.
        int dividerHeight = Math.max(1, Math.round(getResources().getDisplayMetrics().density / 2));
        for (int i = 0; i < adapter.getCount(); i++) {
            ThinkItem item = adapter.items.get(i);
            item.position = i;
            // A row may come from an earlier adapter; it can only have one parent.
            if (item.getParent() != null) {
                ((ViewGroup) item.getParent()).removeView(item);
            }
            // No divider goes above the first row, so n rows get n - 1 dividers.
            if (i > 0 && adapter.enabled) {
                View divider = new View(getContext());
                divider.setBackgroundColor(Color.argb(0x1f, 0, 0, 0));
                addView(divider, new LayoutParams(LayoutParams.MATCH_PARENT, dividerHeight));
            }
            addView(item, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
    }
}
