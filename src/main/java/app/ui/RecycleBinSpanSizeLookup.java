/*
 * Gives grid column spans for the recycle bin adapter. Items whose view type is 2 fill the whole
 * row, and all others take one column.
 */
package app.ui;

import androidx.recyclerview.widget.GridLayoutManager;

import app.expandable.adapter.BaseExpandableAdapter;

import com.welvelix.photoeditor.tools.alvavel.ui.activity.PhotoRecycleBinActivity;

public final class RecycleBinSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {

    public final PhotoRecycleBinActivity activity;
    public final GridLayoutManager manager;

    public RecycleBinSpanSizeLookup(PhotoRecycleBinActivity activity, GridLayoutManager manager) {
        this.activity = activity;
        this.manager = manager;
    }

    @Override
    public final int getSpanSize(int position) {
        BaseExpandableAdapter adapter = this.activity.adapter;
        boolean handled = false;
        // If getItemViewType throws, the exception is swallowed and handled stays false. The item
        // then falls back to a span of 1 instead of breaking the layout pass.
        try {
            if (adapter.getItemViewType(position) == 2) {
                handled = true;
            }
        } catch (Exception e) {
        }
        return handled ? this.manager.getSpanCount() : 1;
    }

}
