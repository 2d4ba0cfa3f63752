/*
 * Drives the solid-color row of the background toolbar: a color-picker cell, a palette header
 * cell, then one swatch per palette drawable, loaded once in the constructor. Selection is kept as
 * a single adapter position, with -1 for none. Binding reads it to show the check flag and stretch
 * the selected swatch, and the picker holder moves it to itself when it receives a color. Each
 * cell's clicks go through a small helper object built with the holder and a code number.
 */
package com.welvelix.photoeditor.main.ui.view.edittoolbar.background;

import android.animation.ObjectAnimator;
import android.app.Application;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import app.click2.ClickHandler;
import app.core.AppGlobals;
import app.dialog3.ClickListener;
import app.dialog3.ClickRouter;
import app.graffiti.ItemClickListener;
import image.CornerRadiusTransform;
import image.ImageLoader;
import bitmap.BitmapLoader;
import app.util.ColorPalette;
import app.util.MediaUtils;

import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;

import com.welmero.photoeditor.databinding.ItemBgColorPickerBinding;

import java.util.List;
import java.util.Locale;

public final class SolidColorAdapter extends RecyclerView.Adapter<ViewHolder> {
    /**
     * Counts the two leading cells, so color index k sits at position k + 2; -1 means nothing is
     * selected.
     */
    public int selectedPosition = -1;
    public final Application application;

    public final List<Drawable> drawables;
    public SolidColorListener listener;

    /**
     * Choosing the current position again does nothing. Clearing with -1 refreshes only the old
     * row. A new selection refreshes every row, which also clears the old row's flag.
     */
    public final void setSelectedPosition(int itemPosition) {
        int oldSelectedPosition = this.selectedPosition;
        if (oldSelectedPosition == itemPosition) {
            return;
        }
        if (itemPosition == -1) {
            this.notifyItemChanged(oldSelectedPosition);
            this.selectedPosition = itemPosition;
        } else {
            this.selectedPosition = itemPosition;
            this.notifyDataSetChanged();
        }
    }

    @Override
    public final int getItemCount() {
        List<Drawable> list = this.drawables;
        int drawableSize = list == null ? 0 : list.size();
        // Two fixed leading cells plus one per color: 12 colors give 14 items, and a null list
        // still gives 2.
        return drawableSize + 2 + 0;
    }

    // Position 0 is the color picker (type 3), position 1 the palette header (type 0), the rest are colors (type 1)
    @Override
    public final int getItemViewType(int position) {
        List<Drawable> list = this.drawables;
        int drawableSize = list == null ? 0 : list.size();
        if (position < 2) {
            return position == 0 ? 3 : 0;
        } else {
            return 1;
        }
    }

    @Override
    public final void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
        if (viewHolder instanceof HeaderHolder) {
            BitmapLoader.loadResource(((HeaderHolder) viewHolder).imageView, R.drawable.ic_vector_bg_solid_palette);
        } else if (viewHolder instanceof ContentHolder) {
            // Positions 0 and 1 are the fixed cells, so position 2 is color 0.
            int trueIndex = i - 2;

            // A new 10dp corner transform is built for each bind; its corner flags are set below
            // from the swatch's place in the row.
            CornerRadiusTransform radiusTransform = new CornerRadiusTransform(this.application, MediaUtils.dpToPx(10.0F));

            final ContentHolder holder = (ContentHolder) viewHolder;

            List<Drawable> list = this.drawables;
            final Drawable drawable = list.get(trueIndex);
            // Sets the alpha on the drawable object held in this adapter's list itself, making
            // color swatches fully opaque.
            if (drawable instanceof ColorDrawable) {
                drawable.setAlpha(255);
            }
            // The first and last swatches get opposite corner flag sets, and in the Arabic locale
            // the two sets are swapped to mirror the row's ends. With a single color only this
            // first-swatch branch runs.
            if (trueIndex == 0) {
                if (Locale.getDefault().getLanguage().equals("ar")) {
                    radiusTransform.setCorners(false, true, false, true);
                } else {
                    radiusTransform.setCorners(true, false, true, false);
                }
                ImageLoader.with(this.application)
                        .load(drawable)
                        .placeholder(R.drawable.ic_vector_place_holder)
                        .transform(radiusTransform)
                        .into(holder.previewImage);
            } else if (trueIndex == list.size() - 1) {
                if (Locale.getDefault().getLanguage().equals("ar")) {
                    radiusTransform.setCorners(true, false, true, false);
                } else {
                    radiusTransform.setCorners(false, true, false, true);
                }
                ImageLoader.with(this.application)
                        .load(drawable)
                        .placeholder(R.drawable.ic_vector_place_holder)
                        .transform(radiusTransform)
                        .into(holder.previewImage);
            } else {
                // Middle swatches get no rounded corners.
                radiusTransform.setCorners(false, false, false, false);
                ImageLoader.with(this.application)
                        .load(drawable)
                        .placeholder(R.drawable.ic_vector_place_holder)
                        .transform(radiusTransform)
                        .into(holder.previewImage);
            }

            // The selected swatch shows its flag and animates its container's vertical scale from
            // 1 to 1.5 over 200 ms. Other swatches animate from 1 to 1, which resets any scale a
            // recycled holder still carries.
            if (i == this.selectedPosition) {
                holder.selectFlag.setVisibility(View.VISIBLE);
                ObjectAnimator animator = ObjectAnimator.ofFloat(holder.previewContainer, View.SCALE_Y, new float[]{1.0F, 1.5F});
                animator.setInterpolator(new DecelerateInterpolator());
                animator.setDuration(200);
                animator.start();
            } else {
                holder.selectFlag.setVisibility(View.GONE);
                ObjectAnimator animator = ObjectAnimator.ofFloat(holder.previewContainer, View.SCALE_Y, new float[]{1.0F, 1.0F});
                animator.setInterpolator(new DecelerateInterpolator());
                animator.start();
            }
        } else if (viewHolder instanceof ColorPickerHolder) {
            ColorPickerHolder holder = (ColorPickerHolder) viewHolder;
            // The picker cell is marked selected when it holds the selection. Otherwise its card
            // goes back to #DDDDDD grey, dropping an earlier picked tint.
            holder.binding.setSelected(this.selectedPosition == i);
            if (selectedPosition != i) {
                holder.binding.cvBg.setCardBackgroundColor(Color.parseColor("#DDDDDD"));
            }
            viewHolder.itemView.setOnClickListener(new ItemClickListener(this, viewHolder, holder, 1));
        }
    }

    @Override
    @NonNull
    public final ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        ViewHolder baseViewHolder;
        View view;
        // View types: 0 header, 2 footer, 3 picker, anything else a color swatch.
        if (i == 0) {
            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.view_tool_bar_background_item_solid_header, viewGroup, false);
            baseViewHolder = new HeaderHolder(view);
            return baseViewHolder;
        } else if (i == 2) {
            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.view_tool_bar_background_item_solid_footer, viewGroup, false);
            baseViewHolder = new FooterHolder(view);
            return baseViewHolder;
        } else if (i == 3) {
            ItemBgColorPickerBinding binding = ItemBgColorPickerBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup, false);
            baseViewHolder = new ColorPickerHolder(binding);
            return baseViewHolder;
        } else {
            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.view_tool_bar_background_item_solid_content, viewGroup, false);
            baseViewHolder = new ContentHolder(view);
            return baseViewHolder;
        }
    }

    /**
     * The context comes from AppGlobals because the constructor takes no arguments; it is used for
     * the corner transform and image loading.
     */
    public SolidColorAdapter() {
        this.application = AppGlobals.application;
        this.drawables = ColorPalette.getColorDrawables();
        this.notifyDataSetChanged();
    }

    /**
     * Actions of the solid-color row. openColorPicker returns a live data; ColorPickerHolder, as
     * an Observer, expects ColorDrawable values.
     */
    public interface SolidColorListener {
        void onPickerHidden();

        MutableLiveData openColorPicker();

        void cancelSelection();

        void onColorSelected(Drawable drawable, int position);
    }

    public final class ColorPickerHolder extends ViewHolder implements Observer {
        public final ItemBgColorPickerBinding binding;

        public ColorPickerHolder(@NonNull ItemBgColorPickerBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        @Override
        public final void onChanged(Object object) {
            ColorDrawable drawable = (ColorDrawable) object;
            // Ignores values that arrive while the holder has no adapter position (-1), for
            // example after it was removed.
            if (this.getBindingAdapterPosition() != -1) {
                SolidColorAdapter adapter = SolidColorAdapter.this;
                // Moves the selection to the picker cell: it refreshes the old row if there was
                // one, then the picker row, then tints the card. The rebind keeps this tint
                // because a selected picker cell skips the grey reset.
                int tmpSelectedPosition = adapter.selectedPosition;
                adapter.selectedPosition = getBindingAdapterPosition();
                if (tmpSelectedPosition >= 0) {
                    adapter.notifyItemChanged(tmpSelectedPosition);
                }

                adapter.notifyItemChanged(adapter.selectedPosition);
                binding.cvBg.setCardBackgroundColor(drawable.getColor());
            }
        }
    }

    public final class HeaderHolder extends ViewHolder {
        public final SolidColorAdapter outer = SolidColorAdapter.this;
        public final ImageView imageView;

        public HeaderHolder(@NonNull View view) {
            super(view);
            imageView = view.findViewById(R.id.iv_solid_head);
            view.setOnClickListener(new ClickRouter(this, 13));

        }
    }

    /**
     * Color swatch cell: previewContainer is the view scaled on selection, and selectFlag is the
     * mark shown on the selected swatch.
     */
    public final class ContentHolder extends ViewHolder {
        public final SolidColorAdapter outer = SolidColorAdapter.this;
        public final ImageView previewImage;
        public final View previewContainer;
        public final ImageView selectFlag;

        public ContentHolder(@NonNull View view) {
            super(view);
            previewContainer = view.findViewById(R.id.view_preview_container);
            previewImage = view.findViewById(R.id.iv_background_preview);
            selectFlag = view.findViewById(R.id.tv_select_flag);
            view.setOnClickListener(new ClickListener(this, 10));
        }
    }

    public final class FooterHolder extends ViewHolder {
        public final SolidColorAdapter outer = SolidColorAdapter.this;
        public FooterHolder(@NonNull View view) {
            super(view);
            view.setOnClickListener(new ClickHandler(this, 1));
        }
    }
}
