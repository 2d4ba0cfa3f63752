/*
 * Backs the solid-colour strip: position 0 is the colour-picker cell, position 1 the palette
 * header, and every later position a swatch for one drawable from ColorPalette. selectedPosition
 * is one adapter position shared by swatches and the picker cell. Swatch binds scale the selected
 * one up, and the picker cell's holder takes the selection when a picked colour arrives. Swatch,
 * header and footer holders hand clicks to MultiClickListener, ViewClickListener and ClickHandler
 * with codes 9, 8 and 5, while the picker cell gets an ItemClickListener with action 0 on each
 * bind. listener is read by ItemClickListener and must be set before the picker cell is tapped.
 */
package app.graffiti;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;

import com.welmero.photoeditor.databinding.ItemBgColorPickerBinding;

import bitmap.BitmapLoader;
import image.ImageLoader;
import image.CornerRadiusTransform;
import app.clicks.ViewClickListener;
import app.providers.MultiClickListener;
import app.ads3.ClickHandler;
import app.util.ColorPalette;
import app.util.MediaUtils;

import java.util.List;
import java.util.Locale;

public final class SolidColorAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Context context;
    /**
     * The default highlight is position 4, the third swatch (drawable index 2).
     */
    public int selectedPosition = 4;
    public final List<Drawable> drawables;
    public ColorSelectListener listener;

    public SolidColorAdapter(final Context context) {
        this.context = context.getApplicationContext();
        drawables = ColorPalette.getColorDrawables();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Drawables plus the picker and header cells, e.g. 20 colours give 22 items; a null list
        // gives 2.
        return (drawables == null ? 0 : drawables.size()) + 1 + 1;
    }

    @Override
    public int getItemViewType(int position) {
        int count = (drawables == null ? 0 : drawables.size());
        // Position 0 is view type 3 (picker), position 1 type 0 (header), and every other position
        // type 1 (swatch).
        if (position < 1 + 1) {
            return position == 0 ? ColorPicker : 0;
        }
        return 1;
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof SolidHeaderHolder) {
            //设置头布局的背景图片
            final SolidHeaderHolder headerHolder = (SolidHeaderHolder) holder;
            BitmapLoader.loadResource(headerHolder.image, R.drawable.ic_vector_bg_solid_palette);
        } else if (holder instanceof SolidItemHolder) {
            //设置背景图片颜色等
            final SolidItemHolder itemHolder = (SolidItemHolder) holder;
            // Shifts past the two leading cells, e.g. adapter position 2 is drawable 0.
            final int realPos = position - 1 - 1;
            final float radius = MediaUtils.dpToPx(10);
            final CornerRadiusTransform transform = new CornerRadiusTransform(context, radius);
            final Drawable item = drawables.get(realPos);
            // Forces full opacity on the palette drawable itself before it is loaded.
            if (item instanceof ColorDrawable) {
                ((ColorDrawable) item).setAlpha(255);
            }
            // Corners are rounded by strip end; with a single drawable, realPos 0 takes this
            // branch, so the last-swatch branch never runs for it.
            if (realPos == 0) {
                //左上和左下的角，需要截取圆角图片
                if (Locale.getDefault().getLanguage().equals("ar")) {
                    // Only the language code "ar" swaps the flags, mirroring which end gets
                    // rounded corners for right-to-left.
                    transform.setCorners(false, true, false, true);
                } else {
                    transform.setCorners(true, false, true, false);
                }
                ImageLoader.with(context)
                        .load(item)
                        .placeholder(R.drawable.ic_vector_place_holder)
                        .transform(transform)
                        .into(itemHolder.preview);
            } else if (realPos == drawables.size() - 1) {
                //右上和右下的角，需要截取圆角图片
                if (Locale.getDefault().getLanguage().equals("ar")) {
                    transform.setCorners(true, false, true, false);
                } else {
                    transform.setCorners(false, true, false, true);
                }
                ImageLoader.with(context)
                        .load(item)
                        .placeholder(R.drawable.ic_vector_place_holder)
                        .transform(transform)
                        .into(itemHolder.preview);
            } else {
                // Middle swatches keep square corners.
                transform.setCorners(false, false, false, false);
                ImageLoader.with(context)
                        .load(item)
                        .placeholder(R.drawable.ic_vector_place_holder)
                        .transform(transform)
                        .into(itemHolder.preview);
            }
            // Only the selected swatch grows to 1.5 times its height over 200 ms; every other
            // swatch is animated to 1.0, which resets a recycled view that was scaled before.
            if (position == selectedPosition) {
                itemHolder.selectFlag.setVisibility(View.VISIBLE);
                ObjectAnimator animation = ObjectAnimator.ofFloat(itemHolder.previewContainer, View.SCALE_Y, 1.0f, 1.5f);
                animation.setInterpolator(new DecelerateInterpolator());
                animation.setDuration(200);
                animation.start();
            } else {
                itemHolder.selectFlag.setVisibility(View.GONE);
                ObjectAnimator animation = ObjectAnimator.ofFloat(itemHolder.previewContainer, View.SCALE_Y, 1.0F, 1.0F);
                animation.setInterpolator(new DecelerateInterpolator());
                animation.start();
            }
        } else if (holder instanceof SolidFooterHolder) {
        } else if (holder instanceof ColorPickerHolder) {
            final ColorPickerHolder colorPickerHolder = (ColorPickerHolder) holder;
            // When unselected the card goes grey; when selected it keeps the colour that onChanged
            // set, so the rebind triggered there does not wipe it.
            boolean selected = selectedPosition == position;
            colorPickerHolder.binding.setSelected(selected);
            if (!selected) {
                colorPickerHolder.binding.cvBg.setCardBackgroundColor(Color.parseColor("#DDDDDD"));
            }
            // The holder is passed both as the click's position source and as the observer for the
            // picked colour.
            holder.itemView.setOnClickListener(new ItemClickListener(this, holder, colorPickerHolder, 0));
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, final int viewType) {
        // Types 0 to 3 map to the header, swatch, footer and picker layouts; any other type
        // returns null.
        if (viewType == 0) {
            final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_tool_bar_background_item_solid_header, parent, false);
            return new SolidHeaderHolder(view);
        } else if (viewType == 1) {
            final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_tool_bar_background_item_solid_content, parent, false);
            return new SolidItemHolder(view);
        } else if (viewType == 2) {
            final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_tool_bar_background_item_solid_footer, parent, false);
            return new SolidFooterHolder(view);
        } else if (viewType == ColorPicker) {
            ItemBgColorPickerBinding colorPickerBinding = ItemBgColorPickerBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new ColorPickerHolder(colorPickerBinding);
        }
        return null;
    }

    public final class SolidItemHolder extends RecyclerView.ViewHolder {
        public final SolidColorAdapter adapter = SolidColorAdapter.this;
        public final View previewContainer;
        public final ImageView preview;
        public final ImageView selectFlag;

        public SolidItemHolder(@NonNull final View view) {
            super(view);
            previewContainer = view.findViewById(R.id.view_preview_container);
            preview = view.findViewById(R.id.iv_background_preview);
            selectFlag = view.findViewById(R.id.tv_select_flag);
            view.setOnClickListener(new MultiClickListener(this, 9));
        }
    }

    public final class SolidHeaderHolder extends RecyclerView.ViewHolder {

        public final SolidColorAdapter this$0 = SolidColorAdapter.this;
        public final ImageView image;

        public SolidHeaderHolder(@NonNull final View view) {
            super(view);
            image = view.findViewById(R.id.iv_solid_head);
            view.setOnClickListener(new ViewClickListener(this, 8));
        }
    }

    public final class SolidFooterHolder extends RecyclerView.ViewHolder {
        public final SolidColorAdapter outer = SolidColorAdapter.this;
        public SolidFooterHolder(@NonNull final View view) {
            super(view);
            view.setOnClickListener(new ClickHandler(this, 5));
        }
    }

    /**
     * Empty marker type; ItemClickListener casts the stored object to
     * GraffitiColorAdapter.BackgroundCallback.
     */
    public interface ColorSelectListener {

    }

    /**
     * The picker cell's view type, kept apart from 0 to 2.
     */
    private final int ColorPicker = 3;

    public final class ColorPickerHolder extends RecyclerView.ViewHolder implements Observer {
        public final ItemBgColorPickerBinding binding;

        public ColorPickerHolder(@NonNull final ItemBgColorPickerBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        @Override
        public void onChanged(final Object drawable) {
            // Values must be ColorDrawable or this cast throws ClassCastException.
            final ColorDrawable color = (ColorDrawable) drawable;
            // Ignored once the holder is unbound.
            if (getBindingAdapterPosition() != -1) {
                // Moves the selection to this cell and refreshes both positions, e.g. from 4 to 0:
                // swatch 4 rebinds at normal height and the picker cell binds as selected.
                int lastSelectedPosition = selectedPosition;
                selectedPosition = getBindingAdapterPosition();
                if (lastSelectedPosition >= 0) {
                    notifyItemChanged(lastSelectedPosition);
                }
                notifyItemChanged(selectedPosition);
                // Set after the notify calls; the selected branch of the bind leaves this colour
                // in place.
                binding.cvBg.setCardBackgroundColor(color.getColor());
            }
        }
    }
}
