/*
 * Single-method callback: implementers receive the chosen LayoutLayout and the index it held in
 * the list.
 */
package app.layout.preview;

import com.welvelix.photoeditor.layout.LayoutLayout;

/**
 * Told which layout the user picked in the layout tool, and its place in the list.
 */
public interface OnLayoutClickListener {
    void onLayoutClick(LayoutLayout layout, int position);
}
