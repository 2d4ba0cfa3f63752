/*
 * Handles a click on a checkable child row of the recycle-bin photo list. The click toggles the
 * view and maps the adapter position to a group and a child. It records the new state on the
 * CheckedExpandableGroup and refreshes that group's child rows. It then mirrors the state into the
 * RecycledPhotoAdapter's selected set and asks the recycle-bin activity to update its selection
 * state. Subclasses supply the CheckBox, and checkable must be set before adapterCallback for the
 * later steps to read a state.
 */
package app.holder;

import android.view.View;
import android.widget.CheckBox;
import android.widget.Checkable;
import android.widget.CheckedTextView;

import androidx.recyclerview.widget.RecyclerView;

import expandablelist.ExpandableList;
import com.welvelix.photoeditor.common.expandablecheckrecyclerview.models.CheckedExpandableGroup;
import com.welvelix.photoeditor.common.expandablecheckrecyclerview.models.ExpandableGroup;

import app.expandable.adapter.CheckedExpandableAdapter;
import app.expandable.adapter.CheckedPositionIndexer;
import expandablelist.ExpandableListPosition;
import app.listener.ChildCheckListener;
import com.welvelix.photoeditor.tools.alvavel.ui.activity.PhotoRecycleBinActivity;
import alvavel.RecycledPhotoAdapter;
import app.model.PhotoItem;

import java.util.HashSet;
import java.util.List;

/**
 * Base holder for a checkable child item. Toggles the check on click and updates the adapter's check state.
 */
public abstract class CheckableChildHolder extends ExpandableGroupHolder implements View.OnClickListener {

    /**
     * Returns the CheckBox of the item view.
     */
    public abstract CheckBox getCheckBox();

    public Checkable checkable;
    public CheckedExpandableAdapter adapterCallback;

    public CheckableChildHolder(View itemView) {
        super(itemView);
        itemView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only a CheckedTextView is toggled here; any other Checkable is read with the state it
        // already has.
        if (checkable instanceof CheckedTextView) {
            checkable.toggle();
        }

        if (adapterCallback != null) {
            boolean isChecked = checkable.isChecked();
            int position = getAdapterPosition();
            ExpandableList expandableList = adapterCallback.expandableWrapper;
            // Turns the flat adapter position into a group index and a child index within that
            // group.
            ExpandableListPosition listPosition = expandableList.getUnflattenedPosition(position);

            // update the group's check state and refresh its children
            CheckedPositionIndexer checkController = adapterCallback.checkedPositionIndexer;
            ExpandableList groupList = checkController.expandableWrapper;
            CheckedExpandableGroup group = (CheckedExpandableGroup) groupList.groups.get(listPosition.groupPos);
            int childPos = listPosition.childPos;
            // A negative child index skips both the group selection update and the row refresh.
            if (childPos >= 0) {
                group.setChildSelected(childPos, isChecked);
                RecyclerView.Adapter adapter = checkController.adapter;
                if (adapter != null) {
                    int groupPos = listPosition.groupPos;
                    int flatPos = 0;
                    // This finds the flat position of the group's first child by adding up the
                    // visible rows of all earlier groups, then stepping over this group's header.
                    // For example, earlier groups showing 4 and 1 rows give 5, and the header step
                    // makes it 6.
                    for (int i = 0; i < groupPos; i++) {
                        flatPos += groupList.numberOfVisibleItemsInGroup(i);
                    }
                    // skip the group header
                    flatPos++;
                    // Refreshes as many rows as the group has items, starting at its first child.
                    adapter.notifyItemRangeChanged(flatPos, ((ExpandableGroup) groupList.groups.get(listPosition.groupPos)).getItemCount());
                }
            }

            // notify the child check listener
            ChildCheckListener childCheckListener = adapterCallback.childCheckListener;
            if (childCheckListener != null) {
                ExpandableGroup checkedGroup = (CheckedExpandableGroup) expandableList.getExpandableGroup(listPosition);
                int childIndex = listPosition.childPos;
                // The listener is cast to RecycledPhotoAdapter, so any other ChildCheckListener
                // fails here with a ClassCastException.
                RecycledPhotoAdapter photoAdapter = (RecycledPhotoAdapter) childCheckListener;
                PhotoItem photoItem = (PhotoItem) checkedGroup.items.get(childIndex);
                HashSet selectedPhotos = photoAdapter.selectedPhotos;
                // The set holds the selected photos, as the group rows read it; adding a photo
                // already present or removing one that is absent leaves it unchanged.
                if (isChecked) {
                    selectedPhotos.add(photoItem);
                } else {
                    selectedPhotos.remove(photoItem);
                }
                // Rebinds the group row at its flattened index so it reflects the updated set.
                photoAdapter.notifyItemChanged(photoAdapter.expandableWrapper.getFlattenedGroupIndex(checkedGroup));
                // The activity is reached by casting this listener to
                // PhotoRecycleBinActivity.AdapterListener; a null listener skips the update.
                RecycledPhotoAdapter.OnRecycleSelectionListener selectionListener = photoAdapter.recycleBinListener;
                if (selectionListener != null) {
                    ((PhotoRecycleBinActivity.AdapterListener) selectionListener).activity.updateSelectionState();
                }
            }
        }
    }
}
