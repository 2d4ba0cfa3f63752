/*
 * Decides how many grid columns each item of the main activity's list spans, based on the type the
 * adapter resolves for that position: types 3 and 4 take one column, and every other type fills
 * the row.
 */
package app.ui;

import androidx.recyclerview.widget.GridLayoutManager;

import com.welvelix.photoeditor.tools.alvavel.ui.activity.AlvaVelMainActivity;

public final class MainSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {

    public final AlvaVelMainActivity activity;
    public final GridLayoutManager manager;

    public MainSpanSizeLookup(AlvaVelMainActivity activity, GridLayoutManager manager) {
        super();
        this.activity = activity;
        this.manager = manager;
    }

    @Override
    public final int getSpanSize(int position) {
        int itemType = this.activity.adapter.resolveItemType(position);
        boolean singleSpan = false;
        if (itemType == 3 || itemType == 4) {
            singleSpan = true;
        }

        if (singleSpan) {
            return 1;
        } else {
            // With a span count of 4, an item of type 3 gets 1 while an item of type 1 gets 4.
            return this.manager.getSpanCount();
        }

    }
}
