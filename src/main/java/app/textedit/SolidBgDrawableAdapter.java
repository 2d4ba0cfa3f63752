/*
 * Offers the drawables from ColorPalette.getColorDrawables() as text backgrounds. The layout is a
 * header cell at position 0 with clear and palette tap targets, then one preview per drawable.
 * Content position p shows drawables[p − 1]. Choosing the first drawable stores selectedPosition
 * 1. Selecting through updateSelection rebinds every cell, and each bind animates the container's
 * vertical scale toward 1.2 when selected and toward 1 otherwise. The header, footer and preview
 * holders attach click objects with fixed codes in their constructors.
 */
package app.textedit;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import bitmap.BitmapLoader;
import app.click2.EditToolbarClickListener;
import app.dialog3.ClickDispatcher;
import app.dialog3.ClickListener;
import app.dialog3.ClickRouter;
import image.CornerRadiusTransform;
import image.ImageLoader;
import app.util.ColorPalette;
import app.util.MediaUtils;

import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;

import java.util.List;
import java.util.Locale;

public final class SolidBgDrawableAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int VIEW_TYPE_HEADER = 0;
    private static final int VIEW_TYPE_CONTENT = 1;

    public final Context context;
    /**
     * The list from getColorDrawables is kept as returned, and bind changes the alpha of its
     * ColorDrawable entries in place.
     */
    public final List<Drawable> drawables;

    public SolidBgDrawableListener listener;
    /**
     * −1 means nothing is selected; otherwise it is an adapter position, so the first drawable is
     * 1.
     */
    public int selectedPosition = -1;

    @Override
    public int getItemCount() {
        int count = 0;
        if (drawables == null) {
            count += 0;
        } else {
            count += drawables.size();
        }

        // The extra 1 is the header. With a null list only the header is counted.
        count += 1;

        return count;

    }



    @Override
    public int getItemViewType(int position) {
        int size = 0;
        if (drawables != null) {
            size = drawables.size();
        }

        // Only position 0 is the header; every later position is a drawable preview.
        if (position < VIEW_TYPE_CONTENT) {
            return VIEW_TYPE_HEADER;
        }

        return VIEW_TYPE_CONTENT;
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof SolidBgHeaderHolder) {
            ((SolidBgHeaderHolder) holder).bind();
        } else if (holder instanceof SolidBgPreviewHolder) {
            ((SolidBgPreviewHolder) holder).bind(position);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_HEADER) {
            View headerView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.view_tool_bar_text_bg_item_solid_header, parent, false);
            return new SolidBgHeaderHolder(headerView);
        } else if (viewType == VIEW_TYPE_CONTENT) {
            View contentView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.view_tool_bar_background_item_solid_content, parent, false);
            return new SolidBgPreviewHolder(contentView);
        } else if (viewType == 2) {
            View footerView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.view_tool_bar_background_item_solid_footer, parent, false);
            return new SolidBgFooterHolder(footerView);
        }
        return null;
    }


    /**
     * Clearing (−1) redraws just the old cell at its stored adapter position. Any other value
     * rebinds all cells, so every preview re-evaluates its scale.
     */
    public void updateSelection(int position) {
        if (position == -1) {
            int lastSelectedItem = selectedPosition;
            selectedPosition = position;
            notifyItemChanged(lastSelectedItem);
        } else {
            selectedPosition = position;
            notifyDataSetChanged();
        }
    }

    public final class SolidBgHeaderHolder extends RecyclerView.ViewHolder {
        public final SolidBgDrawableAdapter outer = SolidBgDrawableAdapter.this;

        public final SolidBgDrawableAdapter adapter = SolidBgDrawableAdapter.this;


        public final ImageView paletteIcon;
        public final ImageView cancelIcon;

        public SolidBgHeaderHolder(View itemView) {
            super(itemView);
            cancelIcon = itemView.findViewById(R.id.iv_solid_cancel);
            paletteIcon = itemView.findViewById(R.id.iv_solid_palette);

            // The two header containers each get their own click object with code 17, giving
            // separate clear and palette taps.
            itemView.findViewById(R.id.view_transparent_container).setOnClickListener(new ClickDispatcher(this, 17));
            itemView.findViewById(R.id.view_palette_container).setOnClickListener(new ClickListener(this, 17));
        }

        private void bind() {
            BitmapLoader.loadResource(cancelIcon,R.drawable.ic_vector_clear_text_bg);
            BitmapLoader.loadResource(paletteIcon, R.drawable.ic_vector_bg_solid_palette);

        }

    }

    public final class SolidBgFooterHolder extends RecyclerView.ViewHolder {

        public final SolidBgDrawableAdapter outer = SolidBgDrawableAdapter.this;
        public SolidBgFooterHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(new EditToolbarClickListener(this, 6));
        }
    }


    public final class SolidBgPreviewHolder extends RecyclerView.ViewHolder {
        public final SolidBgDrawableAdapter outer = SolidBgDrawableAdapter.this;
        public final ImageView previewImage;
        public final ImageView selectFlag;
        public final View previewContainer;
        public SolidBgPreviewHolder(View itemView) {
            super(itemView);
            previewContainer = itemView.findViewById(R.id.view_preview_container);
            previewImage = itemView.findViewById(R.id.iv_background_preview);
            selectFlag = itemView.findViewById(R.id.tv_select_flag);
            itemView.setOnClickListener(new ClickRouter(this, 18));
        }

        private void bind(int position) {

            // Removes the header offset: adapter position 1 shows drawable 0.
            position = position - 1;
            float radius = MediaUtils.dpToPx(10.0F);
            CornerRadiusTransform transform = new CornerRadiusTransform(context,radius);
            Drawable drawable = drawables.get(position);


            //修正透明度
            if (drawable instanceof ColorDrawable) {
                // The alpha is set on the list's own object, so the opaque value stays on that
                // entry for every later bind.
                drawable.setAlpha(255);
            }



            //第一个添加左圆角
            if (position == 0) {
                // Under an Arabic default locale the corner flags are swapped, so the first cell's
                // rounding moves to the mirrored side.
                if (Locale.getDefault().getLanguage().equals("ar")) {
                    transform.setCorners(false, true, false, true);
                } else {
                    transform.setCorners(true, false, true, false);
                }
                ImageLoader.with(context)
                        .load(drawable)
                        .transform(transform)
                        .dontAnimate()
                        .into(previewImage);
            }
            //最后一个添加右圆角
            else if (position == drawables.size() - 1) {
                // With a single drawable, position 0 takes the first branch, so that preview gets
                // only the first cell's corners.
                if (Locale.getDefault().getLanguage().toString().equals("ar")) {
                    transform.setCorners(true, false, true, false);
                } else {
                    transform.setCorners(false, true, false, true);
                }
                ImageLoader.with(context)
                        .load(drawable)
                        .transform(transform)
                        .dontAnimate()
                        .into(previewImage);
            }
            else {
                // Middle cells clear every flag and load without the transform, so they stay
                // square.
                transform.setCorners(false, false, false, false);
                ImageLoader.with(context)
                        .load(drawable)
                        .dontAnimate()
                        .into(previewImage);
            }


            // selection is kept as the adapter position
            if (position + 1 == selectedPosition) {

                selectFlag.setVisibility(View.VISIBLE);

                // ViewPropertyAnimator animates from the container's current scaleY to 1.2 over
                // 200 ms. A recycled cell already at 1.2 therefore does not restart from 1, and a
                // new animate() call replaces a running scaleY animation.
                previewContainer.animate().setDuration(200).scaleY(1.2f).setInterpolator(new DecelerateInterpolator()).start();

            } else {
                selectFlag.setVisibility(View.GONE);
                // Unselected cells animate back to 1 over the same 200 ms, undoing a grow left on
                // a recycled holder.
                previewContainer.animate().setDuration(200).scaleY(1f).setInterpolator(new DecelerateInterpolator()).start();
            }
        }

    }

    public interface SolidBgDrawableListener {
    }

    public SolidBgDrawableAdapter(Context context) {
        this.context = context.getApplicationContext();
        // Whatever list getColorDrawables returns is kept directly; bind indexes it, so it must
        // not be null once any preview is shown.
        this.drawables = ColorPalette.getColorDrawables();

        notifyDataSetChanged();
    }

}
