/*
 * Offers solid text-background colors. The header carries two separate tap targets, one to clear
 * and one to open a palette. Previews are parsed from color strings and shaped by their place in
 * the row: the first and last cells get rounded outer corners, swapped under an Arabic locale, and
 * the middle cells stay square. The selected preview shows a flag and grows vertically.
 * updateSelection stores the new selection and triggers rebinds, and each rebind replays that
 * animation.
 */
package app.textedit;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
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

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * Adapter with a header cell at position 0 followed by one preview per color string from
 * ColorPalette.COLORS.
 */
public final class SolidBgColorAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int VIEW_TYPE_HEADER = 0;
    private static final int VIEW_TYPE_CONTENT = 1;

    public final Context context;
    /**
     * Each entry must be a string Color.parseColor accepts, such as #RRGGBB; otherwise bind throws
     * IllegalArgumentException.
     */
    public final List<String> colorStrings;

    public SolidBgColorListener listener;
    /**
     * −1 clears the selection. Because the header sits at 0, choosing the first color stores 1.
     */
    public int selectedPosition = -1;

    @Override
    public int getItemCount() {
        int count = 0;
        if (colorStrings == null) {
            count += 0;
        } else {
            count += colorStrings.size();
        }

        // The extra 1 is the header. With a null list the count is 1, the header alone.
        count += 1;

        return count;

    }



    @Override
    public int getItemViewType(int position) {
        int size = 0;
        if (colorStrings != null) {
            size = colorStrings.size();
        }

        // Only position 0 is the header; every later position is a color preview.
        if (position < VIEW_TYPE_CONTENT) {
            return VIEW_TYPE_HEADER;
        }

        return VIEW_TYPE_CONTENT;
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Binding dispatches on the holder's class; footer holders have nothing to bind.
        if (holder instanceof SolidBgColorHeaderHolder) {
            ((SolidBgColorHeaderHolder) holder).bind();
        } else if (holder instanceof SolidBgColorPreviewHolder) {
            ((SolidBgColorPreviewHolder) holder).bind(position);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_HEADER) {
            View headerView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.view_tool_bar_text_bg_item_solid_header, parent, false);
            return new SolidBgColorHeaderHolder(headerView);
        } else if (viewType == VIEW_TYPE_CONTENT) {
            View contentView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.view_tool_bar_background_item_solid_content, parent, false);
            return new SolidBgColorPreviewHolder(contentView);
        } else if (viewType == 2) {
            View footerView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.view_tool_bar_background_item_solid_footer, parent, false);
            return new SolidBgColorFooterHolder(footerView);
        }
        return null;
    }


    /**
     * Clearing (−1) redraws only the old selected cell, which is already an adapter position, so
     * no offset is added; for example, an old selection of 5 redraws cell 5. Any other value
     * rebinds everything, so each visible preview reruns its scale animation.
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

    public final class SolidBgColorHeaderHolder extends RecyclerView.ViewHolder {
        public final SolidBgColorAdapter outer = SolidBgColorAdapter.this;

        public final SolidBgColorAdapter adapter = SolidBgColorAdapter.this;


        public final ImageView paletteIcon;
        public final ImageView cancelIcon;

        public SolidBgColorHeaderHolder(View itemView) {
            super(itemView);
            cancelIcon = itemView.findViewById(R.id.iv_solid_cancel);
            paletteIcon = itemView.findViewById(R.id.iv_solid_palette);

            // The transparent container and the palette container each get their own click object,
            // giving the header two tap targets with the same code.
            itemView.findViewById(R.id.view_transparent_container).setOnClickListener(new ClickDispatcher( this, 18));
            itemView.findViewById(R.id.view_palette_container).setOnClickListener(new ClickListener(this, 18));
        }

        /**
         * Reloads both header icons each time the header is bound.
         */
        private void bind() {
            BitmapLoader.loadResource(cancelIcon,R.drawable.ic_vector_clear_text_bg);
            BitmapLoader.loadResource(paletteIcon, R.drawable.ic_vector_bg_solid_palette);

        }

    }

    public final class SolidBgColorFooterHolder extends RecyclerView.ViewHolder {

        public final SolidBgColorAdapter outer = SolidBgColorAdapter.this;
        public SolidBgColorFooterHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(new EditToolbarClickListener(this, 7));
        }
    }


    public final class SolidBgColorPreviewHolder extends RecyclerView.ViewHolder {
        public final SolidBgColorAdapter outer = SolidBgColorAdapter.this;
        public final ImageView previewImage;
        public final ImageView selectFlag;
        public final View previewContainer;
        public SolidBgColorPreviewHolder(View itemView) {
            super(itemView);
            previewContainer = itemView.findViewById(R.id.view_preview_container);
            previewImage = itemView.findViewById(R.id.iv_background_preview);
            selectFlag = itemView.findViewById(R.id.tv_select_flag);
            itemView.setOnClickListener(new ClickRouter(this, 19));
        }

        private void bind(int position) {

            // Removes the header offset: adapter position 1 shows color index 0.
            position = position - 1;
            // A new transform with a 10 dp radius is made on every bind; only its corner flags
            // depend on the position.
            float radius = MediaUtils.dpToPx(10.0F);
            CornerRadiusTransform transform = new CornerRadiusTransform(context,radius);


            //第一个添加左圆角
            if (position == 0) {
                // When the default locale's language is Arabic ("ar"), the flag pattern is
                // swapped, so the rounding lands on the opposite side of the mirrored row.
                if (Locale.getDefault().getLanguage().equals("ar")) {
                    transform.setCorners(false, true, false, true);
                } else {
                    transform.setCorners(true, false, true, false);
                }
                ImageLoader.with(context)
                        .load(new ColorDrawable(Color.parseColor(colorStrings.get(position))))
                        .transform(transform)
                        .dontAnimate()
                        .into(previewImage);
            }
            //最后一个添加右圆角
            else if (position == colorStrings.size() - 1) {
                // With a single color, position 0 takes the first branch, so that preview gets
                // only the first cell's corners.
                if (Locale.getDefault().getLanguage().equals("ar")) {
                    transform.setCorners(true, false, true, false);
                } else {
                    transform.setCorners(false, true, false, true);
                }
                ImageLoader.with(context)
                        .load(new ColorDrawable(Color.parseColor(colorStrings.get(position))))
                        .transform(transform)
                        .dontAnimate()
                        .into(previewImage);
            }
            else {
                // Middle cells clear every flag and load without the transform, so they stay
                // square.
                transform.setCorners(false, false, false, false);
                ImageLoader.with(context)
                        .load(new ColorDrawable(Color.parseColor(colorStrings.get(position))))
                        .dontAnimate()
                        .into(previewImage);
            }

            // selection is kept as the adapter position
            if (position + 1 == selectedPosition) {

                // The selected container scales vertically from 1 to 1.2 over 200 ms. Because the
                // animator always starts from 1, every rebind replays the grow.
                selectFlag.setVisibility(View.VISIBLE);

                //加入动画效果
                ObjectAnimator scaleYB = ObjectAnimator.ofFloat(previewContainer, View.SCALE_Y, 1f, 1.2f);
                scaleYB.setInterpolator(new DecelerateInterpolator());
                scaleYB.setDuration(200);
                scaleYB.start();

            } else {
                // Unselected cells run a 1 → 1 animator, which snaps scaleY back to 1 on recycled
                // holders. It has no explicit duration, so it uses the ObjectAnimator default of
                // 300 ms.
                selectFlag.setVisibility(View.GONE);
                //加入动画效果
                ObjectAnimator scaleYB = ObjectAnimator.ofFloat(previewContainer, View.SCALE_Y, 1f, 1f);
                scaleYB.setInterpolator(new DecelerateInterpolator());
                scaleYB.start();
            }
        }

    }

    public interface SolidBgColorListener {
    }

    /**
     * The application context is what bind later uses for image loading and the corner transform.
     */
    public SolidBgColorAdapter(Context context) {
        this.context = context.getApplicationContext();
        // Arrays.asList is backed by the static array, so writes to ColorPalette.COLORS are
        // visible here. The list's size is fixed.
        this.colorStrings = Arrays.asList(ColorPalette.COLORS);

        notifyDataSetChanged();
    }

}
