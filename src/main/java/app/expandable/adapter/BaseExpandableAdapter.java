/*
 * Drives a RecyclerView of expandable groups by flattening them: the ExpandableList maps each flat
 * adapter position to a group or child position, and the item count, view types and binding all go
 * through that mapping. View type 2 is a group header and view type 1 is a child row.
 * onCreateViewHolder and onBindViewHolder build and fill recycle-bin photo rows for those types by
 * casting this adapter to RecycledPhotoAdapter and CheckedExpandableAdapter. Header holders report
 * back to this adapter as their listener, and child holders report to it as their callback. The
 * selection state shown in both kinds of row comes from the adapter's selectedPhotos collection.
 */
package app.expandable.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.core.AppGlobals;
import app.holder.CheckableChildHolder;
import app.holder.ExpandableGroupHolder;
import app.holder.ExpandableHolder;
import image.ImageLoader;
import com.bumptech.glide.RequestManager;
import app.listener.ExpandableAdapterCallbacks;
import app.listener.ExpandableItemListener;
import app.model.PhotoItem;
import app.util.PathHelper;

import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;

import expandablelist.ExpandableList;
import expandablelist.ExpandCollapseController;
import com.welvelix.photoeditor.common.expandablecheckrecyclerview.models.CheckedExpandableGroup;
import com.welvelix.photoeditor.common.expandablecheckrecyclerview.models.ExpandableGroup;
import com.welvelix.photoeditor.tools.alvavel.model.RecycledPhotoGroup;

import expandablelist.ExpandableListPosition;

import java.io.File;
import java.util.Iterator;
import java.util.List;

import alvavel.RecycledPhotoAdapter;

public abstract class BaseExpandableAdapter<GVH extends ExpandableHolder, CVH extends ExpandableGroupHolder> extends RecyclerView.Adapter
        implements
        ExpandableAdapterCallbacks, ExpandableItemListener {
    // 展开列表
    public final ExpandableList expandableWrapper;
    /**
     * Shares the same ExpandableList as expandableWrapper, so expanding or collapsing a group
     * through it changes what getItemCount and the position lookups report.
     */
    public final ExpandCollapseController expandCollapseController;


    /**
     * The list must be built before the controller, because the controller is handed that list
     * together with this adapter as its callback target.
     */
    public BaseExpandableAdapter(List<? extends ExpandableGroup> groups) {
        expandableWrapper = new ExpandableList(groups);
        expandCollapseController = new ExpandCollapseController(expandableWrapper, this);
    }

    @Override
    public final int getItemCount() {
        // Sums the visible items of every group, so a collapsed group adds fewer rows than an
        // expanded one.
        int count = 0;
        for (int i = 0; i < expandableWrapper.groups.size(); i++) {
            count += expandableWrapper.numberOfVisibleItemsInGroup(i);
        }
        return count;
    }

    @Override
    public final int getItemViewType(int flatPosition) {
        // Returns 2 for a group header and 1 for a child row, matching the cases in
        // onCreateViewHolder and onBindViewHolder.
        return expandableWrapper.getUnflattenedPosition(flatPosition).type;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ExpandableListPosition elp = expandableWrapper.getUnflattenedPosition(position);
        ExpandableGroup parent = expandableWrapper.getExpandableGroup(elp);
        switch (elp.type) {
            // Binds a group header; the casts throw ClassCastException unless this adapter is a
            // RecycledPhotoAdapter.
            case 2: {
                ExpandableHolder expandableHolder = (ExpandableHolder) holder;
                RecycledPhotoAdapter photoAdapter = (RecycledPhotoAdapter) this;
                RecycledPhotoAdapter.GroupViewHolder groupHolder =
                        (RecycledPhotoAdapter.GroupViewHolder) expandableHolder;
                // The gap above a header is hidden only for the very first row of the list.
                groupHolder.viewGap.setVisibility(position == 0 ? View.GONE : View.VISIBLE);
                ExpandCollapseController controller = photoAdapter.expandCollapseController;
                int groupIndex = controller.expandableList.groups.indexOf(parent);
                boolean expanded = controller.expandableList.expandedGroupIndexes[groupIndex];
                View arrowView = groupHolder.arrowView;
                // The arrow is turned 180 degrees when the group is expanded; 360 degrees gives
                // the same look as no rotation.
                if (expanded) {
                    arrowView.setRotation(180.0F);
                } else {
                    arrowView.setRotation(360.0F);
                }
                Context context = groupHolder.itemView.getContext();
                int leftDays = ((RecycledPhotoGroup) parent).leftDays;
                TextView leftDaysView = groupHolder.daysLeftView;
                // The days-left text turns red at three days or fewer, so 3 shows red and 4 shows
                // the title color.
                if (leftDays <= 3) {
                    leftDaysView.setTextColor(ContextCompat.getColor(context, R.color.th_text_red));
                } else {
                    leftDaysView.setTextColor(ContextCompat.getColor(context, R.color.text_title));
                }
                leftDaysView.setText(context.getString(R.string.left_day, leftDays));
                // With no items in the group, the loop never runs and the header is shown as all
                // selected.
                boolean allSelected = true;
                boolean anySelected = false;
                for (Iterator iterator = parent.items.iterator(); iterator.hasNext(); ) {
                    PhotoItem photo = (PhotoItem) iterator.next();
                    if (!photoAdapter.selectedPhotos.contains(photo)) {
                        allSelected = false;
                    } else {
                        anySelected = true;
                    }
                    // Once both a selected and an unselected photo have been seen, allSelected can
                    // no longer change, so the scan stops early.
                    if (!allSelected && anySelected) {
                        break;
                    }
                }
                CheckBox selectAllCheckBox = groupHolder.groupCheckBox;
                if (allSelected) {
                    selectAllCheckBox.setChecked(true);
                    groupHolder.checkedState = true;
                    selectAllCheckBox.setBackgroundResource(R.drawable.ic_checkbox_selected);
                } else {
                    groupHolder.checkedState = false;
                    selectAllCheckBox.setChecked(false);
                    selectAllCheckBox.setBackgroundResource(R.drawable.ic_similar_photo_unchecked_all);
                }
                break;
            }
            // Binds a child row; the child's index inside its group comes from the unflattened
            // position.
            case 1: {
                ExpandableGroupHolder childViewHolder = (ExpandableGroupHolder) holder;
                int childIndex = elp.childPos;
                CheckedExpandableAdapter checkedAdapter = (CheckedExpandableAdapter) this;
                CheckableChildHolder checkableHolder = (CheckableChildHolder) childViewHolder;
                ExpandableListPosition checkedPosition = checkedAdapter.expandableWrapper.getUnflattenedPosition(position);
                CheckedExpandableGroup checkedGroup = (CheckedExpandableGroup) checkedAdapter
                        .checkedPositionIndexer.expandableWrapper.groups.get(checkedPosition.groupPos);
                // Reads the stored check flag for this child from the group that the
                // checked-position indexer sees.
                boolean childChecked = checkedGroup.selectedChildren[checkedPosition.childPos];
                checkableHolder.checkable = checkableHolder.getCheckBox();
                checkableHolder.checkable.setChecked(childChecked);
                CheckedExpandableGroup group = (CheckedExpandableGroup) parent;
                RecycledPhotoAdapter photoAdapter = (RecycledPhotoAdapter) checkedAdapter;
                RecycledPhotoAdapter.ChildViewHolder childHolder =
                        (RecycledPhotoAdapter.ChildViewHolder) checkableHolder;
                PhotoItem photo = (PhotoItem) group.items.get(childIndex);
                childHolder.itemView.getContext();
                RequestManager imageLoader = ImageLoader.with(childHolder.itemView.getContext());
                // The photo's uuid is used as the image's file name in the recycle-bin directory.
                String fileName = photo.uuid;
                // The image path is the app's external files directory, then RECYCLE_BIN_DIR, then
                // the photo's fileName.
                imageLoader.load(new File(new File(AppGlobals.application.getExternalFilesDir(null),
                        PathHelper.RECYCLE_BIN_DIR), fileName)).into(childHolder.photoView);
                // The visible checkbox and checkedState follow the adapter's selectedPhotos
                // collection.
                boolean selected = photoAdapter.selectedPhotos.contains(photo);
                childHolder.childCheckBox.setChecked(selected);
                childHolder.checkedState = selected;
                break;
            }
            default:
                break;
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Each holder is created as an inner class of RecycledPhotoAdapter, so this adapter must
        // be one; any view type other than 1 or 2 throws IllegalArgumentException.
        switch (viewType) {
            case 1: {
                CheckedExpandableAdapter checkedAdapter = (CheckedExpandableAdapter) this;
                RecycledPhotoAdapter photoAdapter = (RecycledPhotoAdapter) checkedAdapter;
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.grid_item_recycled_photo_child, parent, false);
                CheckableChildHolder childViewHolder = photoAdapter.new ChildViewHolder(view);
                // Child holders send their check events back to this adapter.
                childViewHolder.adapterCallback = checkedAdapter;
                return childViewHolder;
            }
            case 2: {
                RecycledPhotoAdapter photoAdapter = (RecycledPhotoAdapter) this;
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_recycled_photo_group, parent, false);
                ExpandableHolder groupViewHolder = photoAdapter.new GroupViewHolder(view);
                // Header holders send their click events back to this adapter.
                groupViewHolder.listener = this;
                return groupViewHolder;
            }
            default:
                throw new IllegalArgumentException("viewType is not valid");
        }
    }
}
