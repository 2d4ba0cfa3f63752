/*
 * Lists blurred backgrounds as bitmaps behind one fixed header row, with bitmap i shown at adapter
 * position i + 1. addBitmap puts a new bitmap at the front and selects it at position 1. When
 * asked, it also hands the bitmap to the listener's item and starts a BlurTask. Rows are read
 * straight from the bitmaps list, so the list and the notify calls must change together; taps go
 * to click handler objects with numeric codes.
 */
package com.welvelix.photoeditor.main.ui.view.edittoolbar.background;

import android.app.Application;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import app.core.AppGlobals;
import app.dialog3.ClickDispatcher;
import app.dialog3.ClickRouter;
import app.click2.EditToolbarClickListener;
import image.ImageLoader;
import bitmap.BitmapLoader;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import app.util.MediaUtils;

import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;

import java.util.ArrayList;

public final class BlurryBackgroundAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    @Nullable
    @SuppressWarnings({"java:S1845","java:S3008"})
    public BlurryListener listener;
    @SuppressWarnings({"java:S3008"})
    public int maxCount;
    /**
     * Adapter position of the bordered row, or -1; addBitmap sets it to 1.
     */
    public int selectedPosition = -1;
    /**
     * Newest bitmap first; index i appears at adapter position i + 1 because of the header.
     */
    public final ArrayList<Bitmap> bitmaps = new ArrayList<>();
    public final Application application = AppGlobals.application;

    public void addBitmap(Bitmap bitmap, boolean onlyInsert) {
        int historyLength = bitmaps.size();
        if (historyLength != maxCount) {
            bitmaps.remove(0);
        }
        // Index 0 is adapter position 1, the first row after the header, which is why
        // selectedPosition becomes 1.
        bitmaps.add(0, bitmap);
        selectedPosition = 1;
        // With onlyInsert the bitmap is also applied. The listener must be a BlurItemCallback,
        // otherwise the cast throws ClassCastException.
        if (listener != null && onlyInsert) {
            BlurItemCallback handler = (BlurItemCallback) listener;
            handler.item.previewBitmap = bitmap;
            new BlurTask(handler, 1).execute();
        }
        // A full refresh is used because every row shifts down by one after the insert.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEADER) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_tool_bar_background_item_blurry_header, parent, false);
            return new BlurryHeaderHolder(view);
        } else if (viewType == TYPE_FOOTER) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_tool_bar_background_item_blurry_footer, parent, false);
            return new BlurryFooterHolder(view);
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_tool_bar_background_item_blurry_content, parent, false);
        return new BlurryContentHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof BlurryHeaderHolder) {
            BlurryHeaderHolder headerHolder = (BlurryHeaderHolder) holder;
            // The header always shows the same drawable.
            BitmapLoader.loadResource(headerHolder.previewImage, R.drawable.ic_vector_bg_blurry_header);
        } else if (holder instanceof BlurryContentHolder) {
            BlurryContentHolder contentHolder = (BlurryContentHolder) holder;
            // Subtracting the header gives the list index; a null or recycled bitmap returns early
            // and leaves the row's previous image and border as they were.
            Bitmap bitmap = bitmaps.get(position - 1);
            if (bitmap == null || bitmap.isRecycled()) {
                return;
            }
            ImageLoader.with(application).asDrawable()
                    .load(bitmap)
                    .placeholder(R.drawable.ic_vector_place_holder)
                    .apply(RequestOptions.bitmapTransform(new RoundedCorners(MediaUtils.dpToPx(4f))))
                    .into(contentHolder.previewImage);

            if (position == selectedPosition) {
                contentHolder.borderView.setVisibility(View.VISIBLE);
            } else {
                contentHolder.borderView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public int getItemCount() {
        // One header plus one row per bitmap, so an empty list still shows the header.
        return bitmaps.size() + HEADER_COUNT + FOOTER_COUNT;
    }

    @Override
    public int getItemViewType(int position) {
        int count = bitmaps.size();
        // Only position 0 is a header, and since FOOTER_COUNT is 0, no footer type is ever
        // returned.
        if (position < HEADER_COUNT) {
            return TYPE_HEADER;
        }
        return TYPE_CONTENT;
    }

    private static final int HEADER_COUNT = 1;
    private static final int FOOTER_COUNT = 0;
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_CONTENT = 1;
    private static final int TYPE_FOOTER = 2;

    public final class BlurryHeaderHolder extends RecyclerView.ViewHolder {

        public final BlurryBackgroundAdapter adapter = BlurryBackgroundAdapter.this;

        public final ImageView previewImage;

        public BlurryHeaderHolder(View inflate) {
            super(inflate);
            previewImage = inflate.findViewById(R.id.iv_header);
            // Header taps go to a ClickDispatcher with code 8, content taps to a ClickRouter with
            // code 11, and footer taps to an EditToolbarClickListener with code 0.
            inflate.setOnClickListener(new ClickDispatcher(this, 8));
        }
    }

    public final class BlurryContentHolder extends RecyclerView.ViewHolder {
        public final BlurryBackgroundAdapter outer = BlurryBackgroundAdapter.this;

        public final ImageView previewImage;
        public final View borderView;

        public BlurryContentHolder(View inflate) {
            super(inflate);
            previewImage = inflate.findViewById(R.id.iv_background_preview);
            borderView = inflate.findViewById(R.id.view_border);

            inflate.setOnClickListener(new ClickRouter(this, 11));
        }
    }

    public final class BlurryFooterHolder extends RecyclerView.ViewHolder {
        public final BlurryBackgroundAdapter outer = BlurryBackgroundAdapter.this;

        public BlurryFooterHolder(View inflate) {
            super(inflate);

            inflate.setOnClickListener(new EditToolbarClickListener(this, 0));
        }
    }

    public interface BlurryListener {
    }

}
