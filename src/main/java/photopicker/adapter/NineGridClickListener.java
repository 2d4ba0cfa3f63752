/*
 * Handles row clicks for two adapters, chosen by the type given at construction. Type 0 treats the
 * adapter as an AlbumAdapter and repeats its updateSelection steps: store the new selectedIndex,
 * rebind the old and new rows, then tell the listener. Any other type treats it as a
 * NineGridAdapter. The row index picks a column and row count on the NineGridImageEditorActivity
 * reached through the adapter's dispatcher, the grid is refreshed and an analytics event is sent,
 * and then the clicked row becomes the only one marked in selections.
 */
package photopicker.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import analytics.Analytics;

import app.core.Logger2;

import app.poster.CallbackDispatcher;

import com.welvelix.photoeditor.tools.ninegrid.activity.NineGridImageEditorActivity;

import java.util.Iterator;

import ninegrid.NineGridAdapter;

import photo.mediafilter.MediaFilterState;

public final class NineGridClickListener implements View.OnClickListener {
    /**
     * Picks the branch in onClick, and with it the adapter class that the adapter field is cast
     * to.
     */
    public final int type;
    public final RecyclerView.Adapter adapter;
    /**
     * Row position captured when the listener was created, used as the clicked index.
     */
    public final int position;

    public NineGridClickListener(RecyclerView.Adapter adapter2, int position2, int type2) {
        this.type = type2;
        this.adapter = adapter2;
        this.position = position2;
    }

    @Override
    public final void onClick(View view) {
        int listenerType = this.type;
        int index = this.position;
        RecyclerView.Adapter adapter2 = this.adapter;
        // Type 0 serves the album list, any other type the nine-grid type list
        switch (listenerType) {
            case 0:
                AlbumAdapter albumAdapter = (AlbumAdapter) adapter2;
                albumAdapter.getClass();
                int frameCount = MediaFilterState.frameCount;
                // The old index is read before it is overwritten, so both the old and the new row
                // can be rebound.
                int previousIndex = albumAdapter.selectedIndex;
                albumAdapter.selectedIndex = index;
                albumAdapter.notifyItemChanged(previousIndex);
                albumAdapter.notifyItemChanged(index);
                albumAdapter.listener.onItemSelected(index);
                return;
            default:
                NineGridAdapter nineGridAdapter = (NineGridAdapter) adapter2;
                // Each index from 0 to 6 sets a fixed grid: index 0 is 2 columns by 1 row and
                // index 1 is 3 by 1, while indexes 2 to 6 keep 3 columns with 2 to 6 rows, so
                // index 4 gives 3 columns by 4 rows.
                if (index == 0) {
                    NineGridImageEditorActivity activity = (NineGridImageEditorActivity) ((CallbackDispatcher) nineGridAdapter.dispatcher).owner;
                    activity.gridColumns = 2;
                    activity.gridRows = 1;
                    // refreshGrid runs after both grid fields are written, so it sees the new
                    // shape.
                    activity.refreshGrid();
                    Analytics.getInstance().sendEvent("ACT_ClickTypeGrid", null);
                } else if (index == 1) {
                    NineGridImageEditorActivity activity = (NineGridImageEditorActivity) ((CallbackDispatcher) nineGridAdapter.dispatcher).owner;
                    activity.gridColumns = 3;
                    activity.gridRows = 1;
                    activity.refreshGrid();
                    Analytics.getInstance().sendEvent("ACT_ClickTypeGrid", null);
                } else if (index == 2) {
                    NineGridImageEditorActivity activity = (NineGridImageEditorActivity) ((CallbackDispatcher) nineGridAdapter.dispatcher).owner;
                    activity.gridColumns = 3;
                    activity.gridRows = 2;
                    activity.refreshGrid();
                    Analytics.getInstance().sendEvent("ACT_ClickTypeGrid", null);
                } else if (index == 3) {
                    NineGridImageEditorActivity activity = (NineGridImageEditorActivity) ((CallbackDispatcher) nineGridAdapter.dispatcher).owner;
                    activity.gridColumns = 3;
                    activity.gridRows = 3;
                    activity.refreshGrid();
                    Analytics.getInstance().sendEvent("ACT_ClickTypeGrid", null);
                } else if (index == 4) {
                    NineGridImageEditorActivity activity = (NineGridImageEditorActivity) ((CallbackDispatcher) nineGridAdapter.dispatcher).owner;
                    activity.gridColumns = 3;
                    activity.gridRows = 4;
                    activity.refreshGrid();
                    Analytics.getInstance().sendEvent("ACT_ClickTypeGrid", null);
                } else if (index == 5) {
                    NineGridImageEditorActivity activity = (NineGridImageEditorActivity) ((CallbackDispatcher) nineGridAdapter.dispatcher).owner;
                    activity.gridColumns = 3;
                    activity.gridRows = 5;
                    activity.refreshGrid();
                    Analytics.getInstance().sendEvent("ACT_ClickTypeGrid", null);
                } else if (index == 6) {
                    NineGridImageEditorActivity activity = (NineGridImageEditorActivity) ((CallbackDispatcher) nineGridAdapter.dispatcher).owner;
                    activity.gridColumns = 3;
                    activity.gridRows = 6;
                    activity.refreshGrid();
                    Analytics.getInstance().sendEvent("ACT_ClickTypeGrid", null);
                } else {
                    Logger2 logger2 = NineGridImageEditorActivity.LOGGER;
                    NineGridImageEditorActivity activity = (NineGridImageEditorActivity) ((CallbackDispatcher) nineGridAdapter.dispatcher).owner;
                    activity.getClass();
                }
                // Every flag is reset to FALSE by position, then only the clicked index is set to
                // TRUE, leaving exactly one row marked; index must be a valid position in
                // selections for that final set.
                Iterator it = nineGridAdapter.selections.iterator();
                int slot = 0;
                while (it.hasNext()) {
                    it.next();
                    nineGridAdapter.selections.set(slot, Boolean.FALSE);
                    slot++;
                }
                nineGridAdapter.selections.set(index, Boolean.TRUE);
                // A full refresh is used because any row may have lost its mark.
                nineGridAdapter.notifyDataSetChanged();
                return;
        }
    }
}
