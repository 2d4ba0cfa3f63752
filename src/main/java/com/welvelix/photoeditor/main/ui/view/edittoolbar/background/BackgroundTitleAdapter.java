/*
 * Feeds the row of background category tabs: two fixed header tabs at adapter positions 0 and 1,
 * then one tab for each BackgroundItemGroup in groups. Content rows map to groups by subtracting
 * HEADER_COUNT, so group i sits at position i + 2. selectedPosition holds an adapter position,
 * which may be a header or a content row; the selected tab gets the bg_sticker_title_unselected
 * colour and the rest are white. Taps go to separate click handler objects, each given the holder
 * and a numeric code.
 */
package com.welvelix.photoeditor.main.ui.view.edittoolbar.background;

import app.helper.MaterialApiClient;

import android.app.Application;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.click2.ClickHandler;
import app.click2.EditToolbarClickListener;
import app.core.AppGlobals;
import app.dialog3.ClickRouter;
import image.ImageLoader;
import bitmap.BitmapLoader;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;

import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;

import java.util.List;

/**
 * The adapter for the background title
 */
public final class BackgroundTitleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Number of fixed tabs before the groups; every group index is shifted by this amount.
     */
    private static final int HEADER_COUNT = 2;
    /**
     * No footer rows are counted, so getItemViewType never reports TYPE_FOOTER.
     */
    private static final int FOOTER_COUNT = 0;
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_CONTENT = 1;
    private static final int TYPE_FOOTER = 2;
    public final Application mApplication = AppGlobals.application;

    /**
     * May be null, and the adapter then shows only the two header tabs.
     */
    @Nullable
    public List<BackgroundItemGroup> groups;
    public int selectedPosition = -1;
    @Nullable
    @SuppressWarnings({"java:S1845","java:S3008"})
    public TitleListener listener;

    /**
     * Selects the group with the given guid
     *
     * @param guid the guid for searching
     * @return the adapter position of the found group, or -1
     */
    public int scrollToGuid(String guid) {
        // Matching ignores case and stops at the first hit, so a match at group index 3 sets the
        // selection to 5 and returns 5. A null or empty guid, or null groups, returns -1 and
        // leaves the selection alone. Nothing is scrolled here; the returned position is for the
        // caller to use.
        if (!TextUtils.isEmpty(guid) && null != groups) {
            for (int position = 0; position < groups.size(); position++) {
                BackgroundItemGroup group = groups.get(position);
                if (guid.equalsIgnoreCase(group.getGuid())) {
                    setSelectedPosition(position + HEADER_COUNT);
                    return position + HEADER_COUNT;
                }
            }
        }
        return -1;
    }

    /**
     * Redraws all tabs only when the index changes.
     */
    public void setSelectedPosition(int position) {
        if (position != selectedPosition) {
            selectedPosition = position;
            notifyDataSetChanged();
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        if (viewType == TYPE_HEADER) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_tool_bar_background_item_title_header, parent, false);
            return new TitleHeaderHolder(view);
        } else if (viewType == TYPE_FOOTER) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_tool_bar_background_item_title_footer, parent, false);
            return new TitleFooterHolder(view);
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_tool_bar_background_item_title_content, parent, false);
        return new TitleContentHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof TitleHeaderHolder) {
            TitleHeaderHolder headerHolder = (TitleHeaderHolder) holder;

            // Position 0 sets the colour icon directly, and position 1 loads the blurry icon
            // through BitmapLoader.
            switch (position) {
                case 0 -> headerHolder.titleImage.setImageResource(R.drawable.ic_background_title_color);
                case 1 -> BitmapLoader.loadResource(headerHolder.titleImage, R.drawable.ic_vector_background_title_blurry);
                default -> {
                }
            }

            if (position == selectedPosition) {
                headerHolder.itemView.setBackgroundColor(ContextCompat.getColor(mApplication, R.color.bg_sticker_title_unselected));
            } else {
                headerHolder.itemView.setBackgroundColor(Color.WHITE);
            }
        } else if (holder instanceof TitleContentHolder) {
            TitleContentHolder contentHolder = (TitleContentHolder) holder;

            // Converts the adapter position to a group index; groups is non-null here, because
            // content rows exist only when it has entries.
            int currentPosition = position - HEADER_COUNT;
            if (groups.get(currentPosition).isLocked()) {
                contentHolder.proFlag.setVisibility(View.VISIBLE);
            } else {
                contentHolder.proFlag.setVisibility(View.GONE);
            }

            // The small thumbnail URL is built from the group's base URL and thumbnail path, and
            // the image is loaded with a centre crop.
            String url = MaterialApiClient.buildUrl(groups.get(currentPosition).getBaseUrl(),
                    groups.get(currentPosition).getUrlSmallThumb());

            ImageLoader.with(mApplication).load(url)
                    .placeholder(R.drawable.ic_vector_place_holder)
                    .apply(RequestOptions.bitmapTransform(new CenterCrop()))
                    .into(contentHolder.titleImage);

            if (position == selectedPosition) {
                contentHolder.itemView.setBackgroundColor(ContextCompat.getColor(mApplication, R.color.bg_sticker_title_unselected));
            } else {
                contentHolder.itemView.setBackgroundColor(Color.WHITE);
            }
        }
    }

    @Override
    public int getItemCount() {
        // The two headers are always counted, so the total is never below 2.
        int count = groups == null ? 0 : groups.size();
        return count + HEADER_COUNT + FOOTER_COUNT;
    }

    @Override
    public int getItemViewType(int position) {
        int count = groups == null ? 0 : groups.size();
        // Positions 0 and 1 are headers and every later position is content.
        if (position < HEADER_COUNT) {
            return TYPE_HEADER;
        }
        return TYPE_CONTENT;
    }

    @Override
    public long getItemId(int position) {

        // Ids are plain positions, so an id follows the row, not the group shown in it.
        return position;
    }

    /**
     * Clears the Glide request of the recycled holder's image.
     */
    @Override
    @SuppressWarnings("java:S1874")
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);
        // Only content tabs load images through ImageLoader, so only they need their request
        // cleared.
        if (holder instanceof TitleContentHolder) {
            TitleContentHolder vh = (TitleContentHolder) holder;
            if (vh.titleImage != null) {
                ImageLoader.with(AppGlobals.application).clear(vh.titleImage);
            }
        }
    }

    public interface TitleListener {

    }

    public final class TitleHeaderHolder extends RecyclerView.ViewHolder {
        public final BackgroundTitleAdapter outer = BackgroundTitleAdapter.this;

        public final AppCompatImageView titleImage;

        public TitleHeaderHolder(View inflate) {
            super(inflate);
            titleImage = inflate.findViewById(R.id.iv_background_title);

            // Header taps go to an EditToolbarClickListener with code 1, content taps to a
            // ClickHandler with code 0, and footer taps to a ClickRouter with code 12.
            inflate.setOnClickListener(new EditToolbarClickListener(this, 1));
        }
    }

    public final class TitleContentHolder extends RecyclerView.ViewHolder {
        public final BackgroundTitleAdapter outer = BackgroundTitleAdapter.this;

        public final AppCompatImageView titleImage;
        public final AppCompatImageView proFlag;

        public TitleContentHolder(View inflate) {
            super(inflate);
            titleImage = inflate.findViewById(R.id.iv_background_title);
            proFlag = inflate.findViewById(R.id.iv_background_title_pro_flag);

            inflate.setOnClickListener(new ClickHandler(this, 0));
        }
    }

    public final class TitleFooterHolder extends RecyclerView.ViewHolder {
        public final BackgroundTitleAdapter outer = BackgroundTitleAdapter.this;

        public TitleFooterHolder(View inflate) {
            super(inflate);

            inflate.setOnClickListener(new ClickRouter(this, 12));
        }
    }

}
