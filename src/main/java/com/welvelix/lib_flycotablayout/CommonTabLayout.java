/*
 * Builds one vertical child per tab spec, an ImageView over a TextView, all of equal width, and
 * restyles them from currentTab. setTabData rebuilds every child from the specs and reapplies the
 * stored selection; setCurrentTab only restyles. Clicks go to a TabClickListener given this
 * layout; the listener field is only stored here.
 */
package com.welvelix.lib_flycotablayout;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welvelix.lib_flycotablayout.listener.OnTabSelectListener;

import java.util.ArrayList;
import java.util.List;

import app.tabs.TabClickListener;
import ui.icon.IconSpec;

/**
 * A row of equal tabs, each an icon over a title. The selected tab shows its icon and a full
 * title; the others their second icon and a faded title.
 */
public class CommonTabLayout extends LinearLayout {
    /**
     * Kept index-for-index with the child views, which updateTabSelection relies on.
     */
    public final ArrayList<IconSpec> tabs = new ArrayList<>();
    public int currentTab;
    public OnTabSelectListener listener;

    public CommonTabLayout(Context context) {
        this(context, null);
    }

    public CommonTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setTabData(List<? extends IconSpec> tabData) {
        tabs.clear();
        tabs.addAll(tabData);
        removeAllViews();
        for (int i = 0; i < tabs.size(); i++) {
            LinearLayout tab = new LinearLayout(getContext());
            tab.setOrientation(VERTICAL);
            tab.setGravity(Gravity.CENTER);
            tab.setTag(i);
            tab.setOnClickListener(new TabClickListener(this));
            tab.addView(new ImageView(getContext()));
            TextView title = new TextView(getContext());
            title.setGravity(Gravity.CENTER);
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            title.setText(tabs.get(i).getLabel());
            tab.addView(title);
            // Zero width with weight 1 gives every tab the same share of the row.
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        }
        // Applies the stored index to the new children; if it lies past the new list, no tab looks
        // selected.
        updateTabSelection(currentTab);
    }

    public void setCurrentTab(int position) {
        // Sets the index and restyles without calling the listener.
        currentTab = position;
        updateTabSelection(position);
    }

    public int getCurrentTab() {
        return currentTab;
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        this.listener = listener;
    }

    private void updateTabSelection(int position) {
        // Stops at the shorter of children and specs, and relies on child 0 being the ImageView
        // and child 1 the title, as setTabData builds them.
        for (int i = 0; i < getChildCount() && i < tabs.size(); i++) {
            LinearLayout tab = (LinearLayout) getChildAt(i);
            boolean selected = i == position;
            IconSpec spec = tabs.get(i);
            ((ImageView) tab.getChildAt(0)).setImageResource(selected ? spec.getIconResId() : spec.getBadgeResId());
            tab.getChildAt(1).setAlpha(selected ? 1f : 0.5f);
        }
    }
}
