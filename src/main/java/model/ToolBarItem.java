/*
 * Immutable pairing of a view and its title; the view is held directly, not built on demand.
 */
package model;

import android.view.View;

/**
 * One page of a tool bar's tab group: the view it shows and its title.
 */
public final class ToolBarItem {
    public final View view;
    public final String title;

    public ToolBarItem(View view, String title) {
        this.view = view;
        this.title = title;
    }
}
