/*
 * Shows one thumbnail cell per frame category and keeps at most one of them marked as selected.
 * The owner passes in a base URL, the list of category items and a click listener. Each thumbnail
 * URL is built by adding the item's thumbUrl as a path segment under the base URL.
 * `selectPosition` moves the `selected` flag between items and calls `notifyItemChanged`, so
 * `onBindViewHolder` repaints both rows: grey for the selected one, white for the rest.
 */
package com.welvelix.photoeditor.components.frame;

import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.core.AppGlobals;
import image.ImageLoader;
import app.ads.TaggedListener;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;

import com.welvelix.photoeditor.components.frame.bean.FrameGroupInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter for frame category selection.
 */
public final class FrameCategoryAdapter extends RecyclerView.Adapter<FrameCategoryAdapter.CategoryViewHolder> {

    /** Category selection callback. */
    public interface OnCategorySelectListener {}

    /** Base URL for resolving relative thumbUrl paths. */
    @NonNull
    public String baseUrl;

    /** Category entry with its selection state. */
    public static final class CategoryItem {
        /**
         * The group this row stands for; its thumbUrl supplies the icon path.
         */
        @NonNull public final FrameGroupInfo groupInfo;
        /**
         * Set only through `selectPosition`, which keeps it in step with `selectedPosition`;
         * `onBindViewHolder` reads it to choose the background colour.
         */
        public boolean selected;

        public CategoryItem(@NonNull FrameGroupInfo groupInfo) {
            this.groupInfo = groupInfo;
        }
    }

    /**
     * The list passed to the constructor is kept as is, so its order decides both the row
     * positions and what `selectPosition` indexes into.
     */
    @NonNull
    public final List<CategoryItem> items;

    @NonNull
    public final FrameCategoryAdapter.OnCategorySelectListener listener;

    /**
     * -1 means no row has been selected yet, so there is no old row to clear on the first
     * selection.
     */
    public int selectedPosition = -1;

    public FrameCategoryAdapter(@NonNull String baseUrl, @NonNull ArrayList<CategoryItem> items, @NonNull TaggedListener listener) {
        this.baseUrl = baseUrl;
        this.items = items;
        this.listener = listener;
    }

    /** Programmatically select a category at the given position. */
    public final void selectPosition(int position) {
        // An out-of-range position is ignored and leaves the current selection and
        // `selectedPosition` unchanged.
        if (position < 0 || position >= items.size()) return;
        // Example: with row 2 selected, `selectPosition(5)` clears row 2 and rebinds it, then
        // marks row 5 and rebinds it, leaving `selectedPosition` at 5. Selecting the row that is
        // already selected clears it and sets it again.
        if (selectedPosition != -1) {
            CategoryItem old = items.get(selectedPosition);
            if (old != null) {
                old.selected = false;
                notifyItemChanged(selectedPosition);
            }
        }
        CategoryItem newSelected = items.get(position);
        if (newSelected != null) {
            newSelected.selected = true;
            notifyItemChanged(position);
        }
        selectedPosition = position;
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final void onBindViewHolder(@NonNull FrameCategoryAdapter.CategoryViewHolder holder, int position) {
        CategoryItem item = items.get(position);
        if (item == null) return;

        // Thumbnail path is resolved against the base URL
        Uri fullUrl = Uri.parse(baseUrl).buildUpon()
                .appendPath(item.groupInfo.thumbUrl)
                .build();
        // The image is loaded with a placeholder and a 500 ms cross-fade into the cell's icon
        // view.
        ImageLoader.with(holder.iconView)
                .load(fullUrl)
                .placeholder(R.drawable.ic_vector_place_holder)
                .transition(DrawableTransitionOptions.withCrossFade(500))
                .into(holder.iconView);

        // Every bind sets the colour both ways, so a recycled view never keeps the grey of an
        // earlier selected row.
        holder.itemView.setBackgroundColor(item.selected
                ? ContextCompat.getColor(AppGlobals.application, R.color.gray_FFF2F2F2)
                : Color.WHITE);
    }

    @NonNull
    @Override
    public final FrameCategoryAdapter.CategoryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        CategoryViewHolder holder = new FrameCategoryAdapter.CategoryViewHolder(
                LayoutInflater.from(parent.getContext()).inflate(R.layout.item_frame_category, parent, false)
        );
        // The click listener is attached once, when the holder is created, so rebinding never
        // stacks extra listeners.
        holder.itemView.setOnClickListener(new app.frame.ClickHandler(0, this, holder));
        return holder;
    }

    public static final class CategoryViewHolder extends RecyclerView.ViewHolder {
        @NonNull public final AppCompatImageView iconView;

        public CategoryViewHolder(@NonNull View itemView) {
            super(itemView);
            iconView = itemView.findViewById(R.id.iv_frame_category_item_icon);
        }
    } }
