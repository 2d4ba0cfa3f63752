/*
 * Flips a group's expanded flag in ExpandableList and reports the matching adapter changes, so the
 * RecyclerView updates the group row and inserts or removes its children.
 */
package expandablelist;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Expands and collapses groups of an {@link ExpandableList} and tells the adapter which rows
 * changed: the group row itself, and the child rows inserted or removed below it.
 */
public final class ExpandCollapseController {

    public final ExpandableList expandableList;
    public final RecyclerView.Adapter adapter;

    public ExpandCollapseController(ExpandableList expandableList, RecyclerView.Adapter adapter) {
        this.expandableList = expandableList;
        this.adapter = adapter;
    }

    public void collapseGroup(ExpandableListPosition listPosition) {
        // The flag changes before any notification, so the counts read during the update already
        // match the new state.
        expandableList.expandedGroupIndexes[listPosition.groupPos] = false;
        // Only earlier groups are counted, so this group's own flag does not move its header.
        int headerPosition = expandableList.getFlattenedGroupIndex(listPosition);
        int itemCount = expandableList.groups.get(listPosition.groupPos).getItemCount();
        adapter.notifyItemChanged(headerPosition);
        if (itemCount > 0) {
            // Children sit right after the header: a header at 3 with 2 children removes rows 4
            // and 5.
            adapter.notifyItemRangeRemoved(headerPosition + 1, itemCount);
        }
    }

    public void expandGroup(ExpandableListPosition listPosition) {
        expandableList.expandedGroupIndexes[listPosition.groupPos] = true;
        int headerPosition = expandableList.getFlattenedGroupIndex(listPosition);
        int itemCount = expandableList.groups.get(listPosition.groupPos).getItemCount();
        adapter.notifyItemChanged(headerPosition);
        if (itemCount > 0) {
            // An empty group notifies only the header change.
            adapter.notifyItemRangeInserted(headerPosition + 1, itemCount);
        }
    }
}
