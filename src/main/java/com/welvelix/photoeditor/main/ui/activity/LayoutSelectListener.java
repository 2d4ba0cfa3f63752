/*
 * An adapter from the layout tool's selection callback to the screen's click listener, which
 * passes the layout and position on unchanged.
 */
package com.welvelix.photoeditor.main.ui.activity;

import com.welvelix.photoeditor.layout.LayoutLayout;

import app.layout.preview.LayoutModelItem;
import app.layout.preview.OnLayoutClickListener;

/**
 * Passes the layout picked in the layout tool of an edit screen on to that screen's layout
 * listener.
 */
public final class LayoutSelectListener implements LayoutModelItem.Listener {
    public final BaseEditActivity activity;
    public final OnLayoutClickListener listener;

    public LayoutSelectListener(BaseEditActivity activity, OnLayoutClickListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public void onLayoutSelected(LayoutLayout layout, int position) {
        // The position is forwarded as it is, so it means whatever it means in the layout tool's
        // list.
        listener.onLayoutClick(layout, position);
    }
}
