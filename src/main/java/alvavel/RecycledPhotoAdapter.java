/*
 * Shows recycled photos as expandable groups with a checkbox per group and per photo. All groups
 * share one set of selected photos: a group checkbox adds or removes all of its photos, and a
 * photo tap flips that one photo. After each change the whole list is refreshed. When a listener
 * is set, the recycle bin activity is then told to update its selection state; for that the
 * listener is cast to that activity's AdapterListener. Item ids come from hashed position strings.
 */
package alvavel;

import android.animation.ObjectAnimator;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;

import com.welvelix.photoeditor.common.expandablecheckrecyclerview.models.ExpandableGroup;
import com.welvelix.photoeditor.tools.alvavel.model.RecycledPhotoGroup;
import com.welvelix.photoeditor.tools.alvavel.ui.activity.PhotoRecycleBinActivity;

import app.expandable.adapter.CheckedExpandableAdapter;
import app.holder.CheckableChildHolder;
import app.holder.ExpandableHolder;

import expandablelist.ExpandableListPosition;

import app.model.PhotoItem;

import app.listener.ChildCheckListener;

import java.util.HashSet;
import java.util.List;

public final class RecycledPhotoAdapter extends CheckedExpandableAdapter<RecycledPhotoAdapter.GroupViewHolder,
        RecycledPhotoAdapter.ChildViewHolder> implements ChildCheckListener {

    /**
     * The selection shared by all rows; because it is a set, adding a photo twice keeps one copy.
     */
    public final HashSet<PhotoItem> selectedPhotos;

    public int selectedCount;

    public OnRecycleSelectionListener recycleBinListener;

    public interface OnRecycleSelectionListener {
    }

    public RecycledPhotoAdapter(List<RecycledPhotoGroup> parentList) {
        super(parentList);
        selectedPhotos = new HashSet<>();

        // Support for Item Holders with stable id's
        setHasStableIds(true);
        // The adapter registers itself as its own child check listener.
        childCheckListener = this;
    }

    /**
     * Takes a flat adapter position and ignores any position that does not resolve to a group row.
     */
    public final void setGroupSelected(int groupPosition, boolean selected) {
        ExpandableListPosition listPosition = expandableWrapper.getUnflattenedPosition(groupPosition);
        // type 2 marks a group row
        if (listPosition.type != 2) {
            return;
        }
        List<PhotoItem> photoList = expandableWrapper.getExpandableGroup(listPosition).items;
        if (selected) {
            selectedPhotos.addAll(photoList);
        } else {
            selectedPhotos.removeAll(photoList);
        }
        if (recycleBinListener != null) {
            ((PhotoRecycleBinActivity.AdapterListener) recycleBinListener).activity.updateSelectionState();
        }
        notifyDataSetChanged();
    }

    public final class GroupViewHolder extends ExpandableHolder {
        public final TextView daysLeftView;
        public final ImageView arrowView;
        public final View viewGap;
        public final CheckBox groupCheckBox;
        /**
         * Flipped on every click of the row or its checkbox. It is the holder's own flag, not read
         * back from selectedPhotos, and it decides whether the group's photos are added or
         * removed.
         */
        public boolean checkedState = false;

        public GroupViewHolder(View itemView) {
            super(itemView);
            RelativeLayout rlRecycleTime = itemView.findViewById(R.id.rl_recycle_time);
            daysLeftView = itemView.findViewById(R.id.tv_left_days);
            groupCheckBox = itemView.findViewById(R.id.pcb_select);
            groupCheckBox.setBackgroundResource(R.drawable.ic_similar_photo_unchecked_all);
            arrowView = itemView.findViewById(R.id.iv_arrow);
            viewGap = itemView.findViewById(R.id.v_gap);

            itemView.setOnClickListener(this);
            groupCheckBox.setOnClickListener(this);
        }

        @Override
        public final void onCollapse() {
            // The arrow turns from 180 to 360 degrees on collapse and back from 360 to 180 on
            // expand, each over 300 ms.
            ObjectAnimator rotate = ObjectAnimator.ofFloat(arrowView, View.ROTATION, 180.0F, 360.0F);
            rotate.setDuration(300);
            rotate.start();
        }

        @Override
        public final void onExpand() {
            ObjectAnimator rotate = ObjectAnimator.ofFloat(arrowView, View.ROTATION, 360.0F, 180.0F);
            rotate.setDuration(300);
            rotate.start();
        }

        @Override
        public final void onClick(View view) {
            checkedState = !checkedState;
            groupCheckBox.setChecked(checkedState);
            int adapterPosition = getBindingAdapterPosition();
            boolean groupSelected = groupCheckBox.isChecked();
            setGroupSelected(adapterPosition, groupSelected);
            // The checkbox background drawable is swapped to show the new state.
            if (groupCheckBox.isChecked()) {
                groupCheckBox.setBackgroundResource(R.drawable.ic_checkbox_selected);
            } else {
                groupCheckBox.setBackgroundResource(R.drawable.ic_similar_photo_unchecked_all);
            }
        }

    }

    public final class ChildViewHolder extends CheckableChildHolder {
        public final ImageView photoView;
        public final CheckBox childCheckBox;
        public boolean checkedState = false;

        public ChildViewHolder(final View itemView) {
            super(itemView);
            photoView = itemView.findViewById(R.id.iv_recycled_photo);
            childCheckBox = itemView.findViewById(R.id.cb_select);
            childCheckBox.setOnClickListener(this);
            itemView.setOnClickListener(this);
        }

        @Override
        public final void onClick(View view) {
            int adapterPosition = getBindingAdapterPosition();

            ExpandableListPosition listPosition = expandableWrapper.getUnflattenedPosition(adapterPosition);
            int flatPos = listPosition.childPos;
            ExpandableGroup parentListItem = expandableWrapper.getExpandableGroup(listPosition);
            PhotoItem photoItem = (PhotoItem) parentListItem.items.get(flatPos);
            // The new state is the opposite of the photo's presence in the shared set, so the set,
            // not the old checkedState, decides.
            checkedState = !selectedPhotos.contains(photoItem);
            childCheckBox.setChecked(checkedState);
            boolean selected = childCheckBox.isChecked();
            if (selected) {
                selectedPhotos.add(photoItem);
            } else {
                selectedPhotos.remove(photoItem);
            }
            notifyDataSetChanged();
            // The group's own flattened row is also marked changed so that it rebinds.
            int index = expandableWrapper.getFlattenedGroupIndex(parentListItem);

            notifyItemChanged(index);
            if (recycleBinListener != null) {
                ((PhotoRecycleBinActivity.AdapterListener) recycleBinListener).activity.updateSelectionState();
            }
        }

        @Override
        public final CheckBox getCheckBox() {
            return childCheckBox;
        }
    }

    @Override
    public final long getItemId(int position) {
        ExpandableListPosition listPosition = expandableWrapper.getUnflattenedPosition(position);
        String prefix;
        if (listPosition.type == 2) {
            prefix = "group://" + listPosition.groupPos;
        } else {
            prefix = "child://" + listPosition.groupPos + "/" + listPosition.childPos;
        }
        return prefix.hashCode();
    }

}
