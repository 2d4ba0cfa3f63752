/*
 * Shows groups of similar photos in a RecyclerView: one top item, then for each group a group row
 * followed by its photo rows. Which photos are selected lives in each PhotoGroup's selected set.
 * The adapter keeps a running count and byte total of those sets and shows them on the main
 * activity's clean button. resetSelection marks every photo except each group's best one.
 * setGroups recounts the totals only after addSummaryItem has ended the first-load phase. Tapping
 * a photo's select icon toggles it, tapping the photo opens the viewer, and a group row's remove
 * button opens a confirm dialog.
 */
package alvavel;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;

import com.welvelix.photoeditor.tools.alvavel.ui.activity.AlvaVelImageViewActivity;
import com.welvelix.photoeditor.tools.alvavel.ui.activity.AlvaVelMainActivity;

import app.model.HashJob;
import app.model.PhotoGroup;

import app.util2.FormatUtils;
import utils.DataCache;

import fenlano.AlvaVelAdapter;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class AlvaVelGroupAdapter extends AlvaVelAdapter<AlvaVelGroupAdapter.ItemTag,
        AlvaVelGroupAdapter.SizeViewHolder, PhotoGroup, AlvaVelGroupAdapter.GroupHeaderViewHolder,
        AlvaVelGroupAdapter.PhotoViewHolder> {

    /**
     * Callback type for the host; in this adapter a non-null listener is what allows the clean
     * button to update and the viewer to open.
     */
    public interface OnSelectionChangeListener {
        void onSelectionChange(int totalCount, long totalSize);

        void onClickPhoto(int groupIndex, int position);

        void onDeletePhoto(int groupIndex, int position);
    }

    /**
     * Data for the single top item: the constructor installs a header tag with group index 0, and
     * addSummaryItem replaces it with a non-header tag that carries a timestamp.
     */
    public static final class ItemTag {
        public boolean isHeader;
        public int groupIndex;
        public long timeStamp;
    }

    public final Activity activity;
    public OnSelectionChangeListener listener;

    /**
     * Running totals over every group's selected set. recalculateSelection rebuilds them, and the
     * select icon moves them by one photo, so any other change to a selected set must be followed
     * by recalculateSelection to keep them true.
     */
    public int selectedCount = 0;
    public long selectedSize = 0;
    /**
     * Stays true until addSummaryItem runs; while it is true, setGroups skips recounting and taps
     * on a photo body are ignored.
     */
    public boolean isFirstLoad = true;

    public AlvaVelGroupAdapter(Activity activity) {
        this.activity = activity;

        // Stable ids let the RecyclerView match rows across notifyDataSetChanged; getItemId builds
        // them from group ids and file paths.
        setHasStableIds(true);

        ItemTag headerTag = new ItemTag();
        headerTag.isHeader = true;
        headerTag.groupIndex = 0;

        setHeader(headerTag);
    }

    @Override
    public final long getItemId(int position) {
        int itemType = resolveItemType(position);

        if (itemType == 1) {
            // view type 1 gets a fixed id
            return -2137403731;
        } else {
            final long id;
            // A position after the top item is shifted down by one before lookup. A negative child
            // index means a group's own row, which takes the hash of the group id, while a photo
            // row takes the hash of its file path; both are int hashes widened to long.
            int offset = hasHeader() ? 1 : 0;
            ItemPosition itemPos = findPosition(position - offset);
            PhotoGroup group = getGroup(itemPos.group);

            if (itemPos.child < 0) {
                id = group.id.hashCode();
            } else {
                HashJob photoItem = group.photos.get(itemPos.child);
                id = photoItem.file.getAbsolutePath().hashCode();
            }
            return id;
        }
    }

    /**
     * Sums count and size over every group's selected set: sizes of 100, 200 and 300 across two
     * groups give count 3 and size 600. The button is then refreshed.
     */
    public final void recalculateSelection() {
        // The counters are zeroed first so the loop starts fresh instead of adding to stale
        // totals.
        selectedCount = 0;
        selectedSize = 0;

        int groupCount = groups.size();
        for (int i = 0; i < groupCount; i++) {
            PhotoGroup group = getGroup(i);

            Set<HashJob> selectedData = group.selected;
            for (HashJob photoItem : selectedData) {
                selectedSize += photoItem.size;
            }

            selectedCount += selectedData.size();
        }

        updateCleanButton();
    }

    /**
     * Acts only when a listener is set, and then casts the activity, so the activity must be an
     * AlvaVelMainActivity. A count of zero or less disables the button, gives it the plain label
     * and unchecks keep-best; otherwise the label carries the count and the formatted size.
     */
    public final void updateCleanButton() {
        if (listener != null) {
            AlvaVelMainActivity mainActivity = (AlvaVelMainActivity) activity;
            if (selectedCount <= 0) {
                mainActivity.cleanButton.setText(R.string.clean);
                mainActivity.cleanButton.setEnabled(false);
                mainActivity.keepBestCheckBox.setChecked(false);
            } else {
                mainActivity.cleanButton.setText(mainActivity.getString(R.string.btn_clean_similar_photos,
                        Integer.valueOf(selectedCount), FormatUtils.formatSize(selectedSize)));
                mainActivity.cleanButton.setEnabled(true);
            }
        }
    }

    /**
     * Selects every photo except each group's best one, so a group of 4 ends with 3 selected, then
     * recounts the totals.
     */
    public final void resetSelection() {
        int groupCount = groups.size();
        for (int i = 0; i < groupCount; i++) {
            PhotoGroup group = getGroup(i);
            Set<HashJob> selected = group.selected;
            selected.clear();
            List<HashJob> all = group.photos;
            selected.addAll(all);

            //  Best item is unchecked.
            HashJob selectedItem = group.getBestPhoto();
            selected.remove(selectedItem);
        }

        recalculateSelection();
    }

    /**
     * Merges every group's selection into a new set, so equal photos from different groups appear
     * once.
     */
    public final HashSet<HashJob> getSelectedPhotos() {
        HashSet<HashJob> items = new HashSet<>();
        int groupCount = groups.size();
        for (int i = 0; i < groupCount; i++) {
            PhotoGroup group = getGroup(i);
            items.addAll(group.selected);
        }
        return items;
    }

    /**
     * Replaces the groups with the given list, where null leaves none. Rows are recounted as
     * photos plus one group row per group, so groups of 3 and 2 photos give 7; the top item is not
     * counted here.
     */
    public final void setGroups(List<PhotoGroup> groups) {
        this.groups.clear();
        if (groups != null) {
            this.groups.addAll(groups);
        }

        totalItems = 0;
        for (PhotoGroup group : this.groups) {
            totalItems += group.photos.size() + 1; //+1 group view
        }

        // During the first load the counters are left as they are.
        if (!isFirstLoad) {
            recalculateSelection();
        }
    }

    /**
     * Swaps the top item for a summary that carries the timestamp and ends the first-load phase.
     * This lets photo taps through and makes later setGroups calls recount.
     */
    public final void addSummaryItem(long timeStamp) {
        ItemTag summaryTag = new ItemTag();
        summaryTag.isHeader = false;
        summaryTag.timeStamp = timeStamp;
        setHeader(summaryTag);

        isFirstLoad = false;
    }

    /**
     * Holds three text views found by id: size, size unit and status.
     */
    public final class SizeViewHolder extends RecyclerView.ViewHolder {
        public final TextView sizeView;
        public final TextView sizeUnitView;
        public final TextView statusView;

        public SizeViewHolder(View itemView) {
            super(itemView);

            sizeView = itemView.findViewById(R.id.tv_size);
            sizeUnitView = itemView.findViewById(R.id.tv_size_unit);
            statusView = itemView.findViewById(R.id.tv_status);
        }
    }

    /**
     * One photo row; the select icon and the rest of the row share this click handler and are told
     * apart in onClick.
     */
    public final class PhotoViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final ImageView photoImageView;
        public final ImageView selectImageView;

        public final ImageView bestFlagView;

        public final TextView debugView;

        public PhotoViewHolder(View itemView) {
            super(itemView);

            photoImageView = itemView.findViewById(R.id.iv_photo);
            selectImageView = itemView.findViewById(R.id.iv_select);

            bestFlagView = itemView.findViewById(R.id.iv_flag_best);

            debugView = itemView.findViewById(R.id.tv_debug);

            selectImageView.setOnClickListener(this);

            itemView.setOnClickListener(this);
        }

        @Override
        public final void onClick(View view) {
            // Toggles the photo in its group's selected set and moves the counters by that one
            // photo and its size instead of recounting, then redraws every row and the button.
            if (view == selectImageView) {
                int position = getBindingAdapterPosition();
                int offset = hasHeader() ? 1 : 0;
                ItemPosition itemPos = findPosition(position - offset);
                PhotoGroup group = getGroup(itemPos.group);
                if (group == null) {
                    return;
                }
                int photoChildIndex = itemPos.child;
                // A negative child index is a group row and an index past the end has no photo;
                // both are ignored.
                if (photoChildIndex < 0 || photoChildIndex >= group.photos.size()) {
                    return;
                }

                HashJob photoItem = group.photos.get(photoChildIndex);
                if (group.selected.contains(photoItem)) {
                    group.selected.remove(photoItem);
                    --selectedCount;
                    selectedSize -= photoItem.size;
                } else {
                    group.selected.add(photoItem);
                    ++selectedCount;
                    selectedSize += photoItem.size;
                }

                notifyDataSetChanged();
                updateCleanButton();
            } else {
                int position = getBindingAdapterPosition();

                // Taps on a photo body do nothing until the summary item has been added.
                if (isFirstLoad) {
                    return;
                }

                int offset = hasHeader() ? 1 : 0;
                AlvaVelAdapter.ItemPosition itemPos = findPosition(position - offset);
                PhotoGroup group = getGroup(itemPos.group);
                if (group == null) {
                    return;
                }
                int photoChildIndex = itemPos.child;
                if (photoChildIndex < 0 || photoChildIndex >= group.photos.size()) {
                    return;
                }

                HashJob photoItem = group.photos.get(photoChildIndex);
                // The viewer gets its start index in the Intent; request code 27 marks its result
                // when it returns to the main activity.
                if (listener != null) {
                    int photoIndex = itemPos.child;
                    AlvaVelMainActivity mainActivity = (AlvaVelMainActivity) activity;
                    Intent intent = new Intent(mainActivity, AlvaVelImageViewActivity.class);
                    // Lazily creates the shared DataCache with double-checked locking. The group
                    // goes to the viewer through its data map rather than through the Intent.
                    if (DataCache.instance == null) {
                        synchronized (DataCache.class) {
                            if (DataCache.instance == null) {
                                DataCache.instance = new DataCache();
                            }
                        }
                    }
                    DataCache.instance.data.put("similar_photo_image_view://photo_group", group);
                    intent.putExtra("init_position", photoIndex);
                    mainActivity.startActivityForResult(intent, 27);
                }

            }
        }
    }

    /**
     * Group row holding a title and a remove-selected button.
     */
    public final class GroupHeaderViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final TextView titleView;
        public final View removeSelectedButton;

        public GroupHeaderViewHolder(View itemView) {
            super(itemView);

            titleView = itemView.findViewById(R.id.tv_title);
            removeSelectedButton = itemView.findViewById(R.id.btn_remove_selected);
            removeSelectedButton.setOnClickListener(this);
        }

        @Override
        public final void onClick(View view) {
            // Records the group index on the activity and opens a confirm dialog with the group's
            // selected count and summed size; the selection itself is not changed here. A group
            // with nothing selected, or an unset listener, shows no dialog.
            if (view == removeSelectedButton) {
                int position = getBindingAdapterPosition();
                int groupIndex = findPosition(position - (hasHeader() ? 1 : 0)).group;
                PhotoGroup group = getGroup(groupIndex);
                if (group == null) {
                    return;
                }
                if (listener == null) {
                    return;
                }

                AlvaVelMainActivity mainActivity = (AlvaVelMainActivity) activity;
                if (!group.selected.isEmpty()) {
                    mainActivity.groupIndex = groupIndex;
                    Set<HashJob> selected = group.selected;
                    long totalSize = 0L;
                    for (HashJob photoItem : selected) {
                        totalSize += photoItem.size;
                    }
                    int count = selected.size();
                    AlvaVelMainActivity.ConfirmCleanDialog dialog =
                            new AlvaVelMainActivity.ConfirmCleanDialog();
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("clean_group", true);
                    bundle.putInt("group_position", groupIndex);
                    bundle.putInt("count", count);
                    bundle.putLong("size", totalSize);
                    dialog.setArguments(bundle);
                    dialog.showSafely(mainActivity, "ConfirmCleanPhotosDialogFragment");
                }
            }
        }
    }
}
