/*
 * Shows gradient backgrounds as swatches, binding each one by converting its GradientBackground
 * into a fresh AngleGradientDrawable. The caller fills the public backgrounds list. A tap on an
 * unselected swatch reports the drawable, the model and the adapter position to the listener, then
 * moves the border to that swatch.
 */
package com.welvelix.photoeditor.main.ui.view.edittoolbar.background;

import android.view.View;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import display.DensityUtil;

import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;

import java.util.ArrayList;

/**
 * The adapter for holding gradient drawables
 */
public final class GradientBackgroundAdapter extends RecyclerView.Adapter {

    /**
     * Filled directly by the caller; changes are not shown until the adapter is notified.
     */
    public final ArrayList<GradientBackground> backgrounds = new ArrayList<>();
    public int selectedPosition = -1;
    public GradientSelectListener listener;

    public GradientBackgroundAdapter() {
        notifyDataSetChanged();
    }

    public void setSelectedPosition(int position) {
        if (position != selectedPosition) {
            selectedPosition = position;
            notifyDataSetChanged();
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_tool_bar_background_item_gradient, parent, false);

        // Forces the width to wrap content and adds 4 dp of horizontal padding, overriding the
        // inflated layout.
        GradientHolder holder = new GradientHolder(view);
        ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
        layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        holder.itemView.setLayoutParams(layoutParams);

        int padding = DensityUtil.dpToPx(4, parent.getContext());
        holder.itemView.setPadding(padding, 0, padding, 0);

        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        GradientHolder gradientHolder = (GradientHolder) holder;
        GradientBackground background = backgrounds.get(position);
        // A new drawable is built on every bind, and that same instance is handed to the listener
        // on a tap.
        AngleGradientDrawable drawable = GradientBackground.toDrawable(background);
        gradientHolder.previewImage.setImageDrawable(drawable);

        View proTag = gradientHolder.itemView.findViewById(R.id.iv_pro_tag);
        boolean isProBackground = background.isPro();
        proTag.setVisibility(isProBackground ? View.VISIBLE : View.GONE);

        // select is captured at bind time; setSelectedPosition redraws every row, so the captured
        // value is renewed after each change.
        boolean select = (position == selectedPosition);
        gradientHolder.borderView.setVisibility(select ? View.VISIBLE : View.GONE);

        gradientHolder.itemView.setOnClickListener(view -> {
            if (select) {
                return;
            }
            // The listener is told before the selection changes, and a null listener still lets
            // the selection move.
            if (null != listener) {
                listener.onSelect(drawable, background, gradientHolder.getAdapterPosition());
            }
            setSelectedPosition(gradientHolder.getAdapterPosition());
        });
    }

    @Override
    public int getItemCount() {
        return backgrounds.size();
    }

    public static final class GradientHolder extends RecyclerView.ViewHolder {

        public final ImageView previewImage;
        public final View borderView;

        public GradientHolder(@NonNull View itemView) {
            super(itemView);
            previewImage = itemView.findViewById(R.id.iv_background_preview);
            borderView = itemView.findViewById(R.id.view_border);
        }
    }

    public interface GradientSelectListener {

        /**
         * The callback when select a gradient
         *
         * @param drawable the selected gradient drawable
         * @param background the gradient background
         * @param position current position, from adapter
         */
        void onSelect(AngleGradientDrawable drawable, GradientBackground background, int position);
    }
}
