/*
 * Shows a header cell followed by one rounded preview per gradient. The gradients are built once
 * into the static ColorPalette.gradientDrawableCache, and every instance of this adapter shares
 * that list. The first constructor call fills the cache from ColorPalette.gradientDefinitions,
 * turning each row's angle into a GradientDrawable.Orientation and its remaining entries into
 * colors. Content position p shows gradient p − 1, and selectedPosition holds that gradient index.
 * updateSelection changes the selection and refreshes the affected cells; taps leave through the
 * click objects the holders attach.
 */
package app.textedit;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.click2.ClickHandler;
import app.dialog3.ClickListener;
import image.ImageLoader;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import app.util.ColorPalette;
import app.util.MediaUtils;

import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;

import java.util.ArrayList;

public final class GradientBgAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final  int VIEW_TYPE_HEADER = 0;
    private static final int VIEW_TYPE_CONTENT = 1;


    /**
     * Holds the application context rather than the caller's, so no Activity is reachable from
     * this adapter or its image requests.
     */
    public final Context appContext;
    /**
     * The same list object as the static cache, so anything added to the cache later shows up here
     * too.
     */
    public final ArrayList<GradientDrawable> gradientDrawables;


    public GradientBgListener listener;
    /**
     * −1 means nothing is selected; otherwise it is a gradient index, one less than the adapter
     * position.
     */
    public int selectedPosition = -1;

    public interface GradientBgListener {

    }


    public GradientBgAdapter(Context context) {
        this.appContext = context.getApplicationContext();
        // The cache is built only while the static field is null, so later adapters reuse the
        // drawables instead of parsing the definitions again.
        if (ColorPalette.gradientDrawableCache == null) {
            ColorPalette.gradientDrawableCache = new ArrayList<>();
            ColorPalette.gradientDrawableCache.clear();
            String[][] gradientDefinitions = ColorPalette.gradientDefinitions;
            // Reads exactly the first 27 rows, so gradientDefinitions must hold at least 27 or
            // this throws ArrayIndexOutOfBoundsException.
            for (int index = 0; index < 27; index++) {
                // first entry is the angle, the remaining entries are the colors
                String[] definition = gradientDefinitions[index];
                // A row of length 3 (an angle and two color strings) yields a 2-entry color array.
                // Integer.parseInt or Color.parseColor throws on a malformed entry, which leaves
                // the cache non-null but only partly filled.
                int[] colors = new int[definition.length - 1];
                int angle = Integer.parseInt(definition[0]);
                for (int colorIndex = 1; colorIndex < definition.length; colorIndex++) {
                    colors[colorIndex - 1] = Color.parseColor(definition[colorIndex]);
                }
                GradientDrawable.Orientation orientation;
                // Angles map in 45° steps, from 45 → BL_TR through 315 → BR_TL. Any value not
                // listed, including 0, falls to BOTTOM_TOP.
                switch (angle) {
                    case 45:
                        orientation = GradientDrawable.Orientation.BL_TR;
                        break;
                    case 90:
                        orientation = GradientDrawable.Orientation.LEFT_RIGHT;
                        break;
                    case 135:
                        orientation = GradientDrawable.Orientation.TL_BR;
                        break;
                    case 180:
                        orientation = GradientDrawable.Orientation.TOP_BOTTOM;
                        break;
                    case 225:
                        orientation = GradientDrawable.Orientation.TR_BL;
                        break;
                    case 270:
                        orientation = GradientDrawable.Orientation.RIGHT_LEFT;
                        break;
                    case 315:
                        orientation = GradientDrawable.Orientation.BR_TL;
                        break;
                    default:
                        orientation = GradientDrawable.Orientation.BOTTOM_TOP;
                        break;
                }
                ColorPalette.gradientDrawableCache.add(new GradientDrawable(orientation, colors));
            }
        }
        gradientDrawables = ColorPalette.gradientDrawableCache;
        notifyDataSetChanged();
    }

    /**
     * Clearing (−1) refreshes only the previously selected cell, converting its gradient index to
     * an adapter position with +1; for example, an old selection of 3 redraws position 4. Any
     * other index rebinds every position, which also hides the old border.
     */
    public void updateSelection(int position) {
        if (position == -1) {
            int lastSelectedItem = selectedPosition;
            selectedPosition = position;
            notifyItemChanged(lastSelectedItem + 1);
        } else {
            selectedPosition = position;
            notifyItemRangeChanged(0, getItemCount());
        }
    }



    @Override
    public int getItemCount() {
        int count = 0;
        if (gradientDrawables == null) {
            count += 0;
        } else {
            count += gradientDrawables.size();
        }

        // The +1 is the header. With a null list only the header is counted.
        count += 1;

        return count;

    }


    @Override
    public int getItemViewType(int position) {
        int size = 0;
        if (gradientDrawables != null) {
            size = gradientDrawables.size();
        }

        // Comparing against VIEW_TYPE_CONTENT (1) makes position 0 the only header.
        if (position < VIEW_TYPE_CONTENT) {
            return VIEW_TYPE_HEADER;
        }

        return VIEW_TYPE_CONTENT;
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Only preview holders are bound; the header holder keeps no per-position state.
        if (holder instanceof GradientPreviewHolder) {
            ((GradientPreviewHolder) holder).bind(position);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_HEADER) {
            View headerView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.view_tool_bar_text_bg_item_gradient_header, parent, false);
            return new GradientHeaderHolder(headerView);
        } else if (viewType == VIEW_TYPE_CONTENT) {
            View footerView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.view_tool_bar_background_item_gradient, parent, false);

//          preview
            GradientPreviewHolder itemHolder = new GradientPreviewHolder(footerView);
            // Each preview's width is the parent's measured width divided by 6.5, so about six and
            // a half cells fit across. For example, 1080 px / 6.5 = 166.15, which is truncated to
            // 166 px.
            int width = ((ViewGroup)parent).getMeasuredWidth();
            float suggestWidth = width/6.5F;

            // Relies on the inflated item having layout params, which inflating against the parent
            // supplies.
            ViewGroup.LayoutParams layoutParams =  itemHolder.itemView.getLayoutParams();
            layoutParams.width=(int)suggestWidth;
            itemHolder.itemView.setLayoutParams(layoutParams);

            return itemHolder;
        }

        return null;
    }


    public final class GradientHeaderHolder extends RecyclerView.ViewHolder {
        public final GradientBgAdapter outer = GradientBgAdapter.this;
        public GradientHeaderHolder(View itemView) {
            super(itemView);

            // Only the transparent container inside the header takes taps, not the whole cell.
            itemView.findViewById(R.id.view_transparent_container).setOnClickListener(new ClickHandler(this, 4));


        }

    }

    public final class GradientPreviewHolder extends RecyclerView.ViewHolder {
        public final GradientBgAdapter outer = GradientBgAdapter.this;
        public final ImageView previewImage;
        public final View borderView;


        public GradientPreviewHolder(View itemView) {
            super(itemView);
            previewImage = itemView.findViewById(R.id.iv_background_preview);
            borderView = itemView.findViewById(R.id.view_border);
            itemView.setOnClickListener(new ClickListener(this, 16));
        }

        private void bind(int position) {

            // Removes the header offset: adapter position 1 shows gradient 0.
            position = position - 1;

            // Loads the gradient into the preview with a placeholder shown while loading and
            // corners rounded by 4 dp, converted to pixels.
            ImageLoader.with(appContext)
                    .load(gradientDrawables.get(position))
                    .placeholder(R.drawable.ic_vector_place_holder)
                    .apply(RequestOptions.bitmapTransform(new RoundedCorners(MediaUtils.dpToPx(4.0F))))

                    .into(previewImage);



            // The border is set in both branches because recycled holders keep their last
            // visibility.
            if (position == selectedPosition) {
                borderView.setVisibility(View.VISIBLE);
            } else {
                borderView.setVisibility(View.GONE);
            }
        }

    }

}
