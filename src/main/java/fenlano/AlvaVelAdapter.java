/*
 * Shows photo groups as one flat RecyclerView list: an optional header row at position 0, then,
 * for each group, a date row followed by one row per photo. findPosition and resolveItemType walk
 * the groups in list order, counting one row per group plus its photo count. This turns an adapter
 * position into a group and child index, or into a row type. onCreateViewHolder and
 * onBindViewHolder use those results to inflate and fill the holders. The code casts itself to
 * AlvaVelGroupAdapter and each group to PhotoGroup, so any other subclass or group type fails with
 * a ClassCastException.
 */
package fenlano;

import android.content.Context;
import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.core.util.Pair;
import androidx.recyclerview.widget.RecyclerView;

import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;

import app.model.HashJob;
import app.model.PhotoGroup;


import alvavel.AlvaVelGroupAdapter;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public abstract class AlvaVelAdapter<H, HVH extends RecyclerView.ViewHolder, G, GVH extends RecyclerView.ViewHolder, CVH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter {

    /**
     * Internal row kinds; the size type is the optional header row at adapter position 0.
     */
    private static final int ITEM_TYPE_SIZE_VIEW_HOLDER = 1;
    private static final int ITEM_TYPE_GROUP_HEADER_VIEW_HOLDER = 2;
    private static final int ITEM_TYPE_PHOTO_VIEW_HOLDER = 3;
    // 组内第一张之后的照片
    private static final int ITEM_TYPE_CHILD_PHOTO = 4;

    /**
     * Starts empty; each entry is treated as a PhotoGroup wherever rows are counted or bound.
     */
    public final List<G> groups;
    /**
     * Rows for all groups, without the header: one per group plus one per photo. It is not
     * recomputed when groups change, so whoever edits groups must update it before notifying.
     */
    public int totalItems;
    public H header;

    public final G getGroup(int groupIndex) {
        return groups.get(groupIndex);
    }

    /**
     * child is -1 for a group's date row, otherwise the photo's index inside that group.
     */
    public static final class ItemPosition {
        public int group;
        public int child = -1;
    }

    /**
     * Takes a position with the header already removed. With group sizes [2, 3], position 0 gives
     * group 0 and child -1, position 1 gives group 0 and child 0, position 3 gives group 1 and
     * child -1, and position 4 gives group 1 and child 0.
     */
    public final ItemPosition findPosition(int position) {
        ItemPosition itemPosition = new ItemPosition();

        int count = 0;
        for (G group : groups) {
            if (position == count) {
                itemPosition.child = -1;
                return itemPosition;
            }

            count++;

            // Index relative to the first photo row of this group; it is only kept if it falls
            // inside the group.
            itemPosition.child = position - count;
            int groupSize = ((PhotoGroup) group).photos.size();

            if (itemPosition.child < groupSize) {
                // 不是group
                return itemPosition;
            }

            count += groupSize;
            itemPosition.group++;

        }

        // Past the last row, group equals groups.size() and child is not -1.
        return itemPosition;
    }

    /**
     * Unlike findPosition, this takes the raw adapter position and removes the header itself. With
     * sizes [2, 3] and a header, positions 1, 2 and 3 map to group row, first photo and later
     * photo, position 4 maps to the next group row, and position 8 throws.
     */
    public final int resolveItemType(int position) {
        if (position < (hasHeader() ? 1 : 0)) {
            return ITEM_TYPE_SIZE_VIEW_HOLDER;
        }

        int groupPosition = position - (hasHeader() ? 1 : 0);

        int count = 0;

        for (G group : groups) {
            if (groupPosition == count) {
                return ITEM_TYPE_GROUP_HEADER_VIEW_HOLDER;
            }

            count++;
            if (groupPosition == count) {
                return ITEM_TYPE_PHOTO_VIEW_HOLDER;
            }

            // After this, count marks the row just past this group's last photo.
            count += ((PhotoGroup) group).photos.size();
            if (groupPosition < count) {
                return ITEM_TYPE_CHILD_PHOTO;
            }
        }

        throw new IllegalStateException("Could not find item type for item position " + position);
    }

    public final boolean hasHeader() {
        return header != null;
    }

    /**
     * The first call inserts row 0; later calls only rebind it, because the row count does not
     * change.
     */
    public final void setHeader(@NonNull AlvaVelGroupAdapter.ItemTag tag) {
        boolean hasHeader = hasHeader();
        header = (H) tag;
        if (!hasHeader) {
            notifyItemInserted(0);
        } else {
            notifyItemChanged(0);
        }
    }

    /**
     * Because groups was just created empty, the loop adds nothing and totalItems starts at 0.
     */
    public AlvaVelAdapter() {
        groups = new ArrayList<>();

        int count = 0;
        for (G group : groups) {
            count += ((PhotoGroup)group).photos.size();
            count += 1;
        }

        totalItems = count;
    }

    @Override
    public final int getItemCount() {
        return totalItems + (hasHeader() ? 1 : 0);
    }

    @Override
    public final int getItemViewType(int position) {
        int resolveItemType = resolveItemType(position);
        if (resolveItemType == ITEM_TYPE_SIZE_VIEW_HOLDER) {
            return 1;
        } else if (resolveItemType == ITEM_TYPE_GROUP_HEADER_VIEW_HOLDER) {
            return 2;
        } else {
            // First and later photos share one view type, so both get a PhotoViewHolder from
            // onCreateViewHolder.
            return 3;
        }
    }

    /**
     * The header row reads the header tag, group rows use findPosition on the position minus the
     * header, and holder classes must match what onCreateViewHolder made for the same position.
     */
    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            if (position < (hasHeader() ? 1 : 0)) {
                // 表头位置
                AlvaVelGroupAdapter.SizeViewHolder h = (AlvaVelGroupAdapter.SizeViewHolder) holder;

                AlvaVelGroupAdapter.ItemTag tag = (AlvaVelGroupAdapter.ItemTag) header;
                // When isHeader is set, groupIndex is shown as a percentage with the scanning
                // text; otherwise timeStamp is shown as a size.
                if (tag.isHeader) {
                    h.sizeView.setText(String.valueOf(tag.groupIndex));
                    h.sizeUnitView.setText("%");
                    h.statusView.setText(R.string.scanning);
                } else {
                    long size = tag.timeStamp;
                    Pair c;
                    if (size == 0L) {
                        c = new Pair<>("0", "KB");
                    } else if (size < 1000L) {
                        c = new Pair<>(String.valueOf(size), "KB");
                    } else {
                        double value = size;
                        double base = 1000L;
                        // Integer log base 1000 picks the unit: 2,500,000 gives exponent 2, so
                        // prefix M and text "2.5", "MB".
                        int exponent = (int) (Math.log(value) / Math.log(base));
                        String prefix = "" + "KMGTPE".charAt(exponent - 1);
                        c = new Pair<>(String.format(Locale.US, "%.1f", Double.valueOf(value / Math.pow(base, exponent))),
                                prefix + "B");
                    }
                    h.sizeView.setText((CharSequence) c.first);
                    h.sizeUnitView.setText((CharSequence) c.second);
                    h.statusView.setText(R.string.text_clean_tab);
                }
            } else {
                // group, photo

                int position2 = position;
                // 去掉Header
                if (hasHeader()) {
                    position2 -= 1;
                }

                ItemPosition itemPosition = findPosition(position2);
                if (itemPosition.child == -1) {
                    // 该位置是Group的表头
                    AlvaVelGroupAdapter adapter = (AlvaVelGroupAdapter) this;
                    AlvaVelGroupAdapter.GroupHeaderViewHolder h = (AlvaVelGroupAdapter.GroupHeaderViewHolder) holder;
                    PhotoGroup group = adapter.getGroup(itemPosition.group);
                    // The pattern is parsed with the default locale, and a new format object is
                    // built on each bind.
                    DateFormat format = new SimpleDateFormat("yyyy/MM/dd");
                    h.titleView.setText(format.format(new Date(group.getDate())));
                    if (adapter.isFirstLoad) {
                        h.removeSelectedButton.setVisibility(View.GONE);
                    } else {
                        h.removeSelectedButton.setVisibility(View.VISIBLE);
                    }
                } else {
                    AlvaVelGroupAdapter adapter = (AlvaVelGroupAdapter) this;
                    AlvaVelGroupAdapter.PhotoViewHolder h = (AlvaVelGroupAdapter.PhotoViewHolder) holder;
                    PhotoGroup group = adapter.getGroup(itemPosition.group);
                    HashJob photo = group.photos.get(itemPosition.child);
                    Activity activity = adapter.activity;
                    // The stored thumbnail bitmap is shown while Glide loads the full file.
                    com.bumptech.glide.Glide.with(activity).load(photo.file)
                            .placeholder(new BitmapDrawable(activity.getResources(), photo.thumbnail)).into(h.photoImageView);
                    // During the first load, selection controls stay hidden; afterwards, the
                    // checkbox reflects whether the group's selected collection holds this photo.
                    if (adapter.isFirstLoad) {
                        h.selectImageView.setVisibility(View.GONE);
                    } else {
                        if (group.selected.contains(photo)) {
                            h.selectImageView.setImageResource(R.drawable.ic_checkbox_selected);
                        } else {
                            h.selectImageView.setImageResource(R.drawable.ic_similar_photo_unchecked);
                        }
                        h.selectImageView.setVisibility(View.VISIBLE);
                    }
                    // Identity comparison, so only the exact object returned by getBestPhoto gets
                    // the flag.
                    if (group.getBestPhoto() == photo) {
                        h.bestFlagView.setVisibility(View.VISIBLE);
                    } else {
                        h.bestFlagView.setVisibility(View.GONE);
                    }
                    // The debug flag is read from preferences on every photo bind, so changes
                    // apply on the next rebind.
                    SharedPreferences sharedPreferences = activity.getSharedPreferences("similar_photo", Context.MODE_PRIVATE);
                    boolean showDebugInfo = sharedPreferences != null
                            ? sharedPreferences.getBoolean("show_debug_info", false) : false;
                    if (showDebugInfo) {
                        h.debugView.setText(photo.getDebugInfo());
                    } else {
                        h.debugView.setVisibility(View.GONE);
                    }
                }
            }

    }

    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inner holder classes need an AlvaVelGroupAdapter instance as their outer object, hence
        // the cast before new.
        if (viewType == ITEM_TYPE_SIZE_VIEW_HOLDER) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_similar_photos_items_header, parent, false);
            return ((AlvaVelGroupAdapter) this).new SizeViewHolder(view);
        } else if (viewType == ITEM_TYPE_GROUP_HEADER_VIEW_HOLDER) {
            AlvaVelGroupAdapter adapter = (AlvaVelGroupAdapter) this;
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_similar_photo_group, parent, false);
            return adapter.new GroupHeaderViewHolder(view);
        } else {
            AlvaVelGroupAdapter adapter = (AlvaVelGroupAdapter) this;
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.grid_item_similar_photo, parent, false);
            return adapter.new PhotoViewHolder(view);
        }

    }
}
