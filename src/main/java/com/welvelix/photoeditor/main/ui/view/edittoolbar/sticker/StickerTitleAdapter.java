/*
 * Shows the category tab strip of the sticker panel: two fixed header tabs followed by one tab per
 * StickerItemGroup. Positions are offset by STICKER_HEADER, so position p from 2 up maps to
 * stickerGroups index p - 2. Content tabs show the group's small thumbnail and a pro badge when
 * the group is locked, while the two headers show fixed icons. Selection is drawn from
 * selectedPosition on each bind, and each holder type attaches its own click listener built with
 * the holder and a numeric code.
 */
package com.welvelix.photoeditor.main.ui.view.edittoolbar.sticker;

import app.helper.MaterialApiClient;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;

import image.ImageLoader;

import app.click2.EditToolbarClickListener;

import app.dialog3.ClickDispatcher;
import app.dialog3.ClickListener;

import java.util.List;

/**
 * The adapter of Sticker title
 */
public final class StickerTitleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    // Number of header items placed before the sticker groups
    private static final int STICKER_HEADER = 2;
    /**
     * View type codes returned by getItemViewType and switched on in onCreateViewHolder.
     */
    private static final int ITEM_VIEW_TYPE_HEADER = 0;
    private static final int ITEM_VIEW_TYPE_CONTENT = 1;
    private static final int ITEM_VIEW_TYPE_FOOTER = 2;

    public final Context context;
    public List<StickerItemGroup> stickerGroups;
    /**
     * Starts at 0, which is the first header tab.
     */
    public int selectedPosition = 0;
    public StickerTitleListener listener;

    /**
     * Instantiates a new Sticker title adapter.
     *
     * @param context The context.
     */
    public StickerTitleAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemViewType(int position) {
        // Positions 0 and 1 are headers; every later position is a sticker group.
        if (position < STICKER_HEADER) {
            return ITEM_VIEW_TYPE_HEADER;
        }
        return ITEM_VIEW_TYPE_CONTENT;
    }

    @Override
    public int getItemCount() {
        // With a null or empty group list the count is 2, so both header tabs still show.
        int stickerCount = stickerGroups == null ? 0 : stickerGroups.size();
        int footerCount = 0;
        return stickerCount + STICKER_HEADER + footerCount;
    }

    @Override
    public long getItemId(int position) {
        // Ids follow the slot rather than the group, so a reordered list keeps ids by position.
        return position;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Content rows subtract STICKER_HEADER, e.g. position 2 reads stickerGroups index 0;
        // header position 0 gets the custom stickers icon and position 1 the emoji icon.
        if (holder instanceof ContentViewHolder) {
            ContentViewHolder contentViewHolder = (ContentViewHolder) holder;

            if (stickerGroups.get(position - STICKER_HEADER).isLocked()) {
                contentViewHolder.proFlag.setVisibility(View.VISIBLE);
            } else {
                contentViewHolder.proFlag.setVisibility(View.GONE);
            }
            // The thumbnail address is joined by MaterialApiClient.buildUrl from the group's base
            // URL and small thumbnail path.
            String assetsPath = MaterialApiClient
                    .buildUrl(stickerGroups.get(position - STICKER_HEADER).getBaseUrl(),
                            stickerGroups.get(position - STICKER_HEADER).getUrlSmallThumb());
            ImageLoader.with(contentViewHolder.icon.getContext())
                    .load(assetsPath)
                    .placeholder(R.drawable.ic_vector_place_holder)
                    .into(contentViewHolder.icon);
        } else if (holder instanceof HeaderViewHolder) {
            ((ImageView) holder.itemView.findViewById(R.id.iv_sticker_title))
                    .setImageResource(
                            position == 0 ? R.drawable.ic_vector_custom_stickers
                                    : R.drawable.ic_sticker_emoji);
        }

        // Selection is applied to every holder type on each bind, so after selectedPosition
        // changes both the old and new rows must be rebound to redraw.
        holder.itemView.setSelected(position == selectedPosition);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Header and footer codes get their own layouts; any other code falls through to the
        // content layout.
        if (viewType == ITEM_VIEW_TYPE_HEADER) {
            View headerView = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_tool_bar_sticker_title_item_header, parent, false);
            return new HeaderViewHolder(headerView);
        } else if (viewType == ITEM_VIEW_TYPE_FOOTER) {
            View footerView = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_tool_bar_sticker_title_item_footer, parent, false);
            return new FooterViewHolder(footerView);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_tool_bar_sticker_title_item_content, parent, false);
            return new ContentViewHolder(view);
        }
    }

    public interface StickerTitleListener {
    }

    public final class ContentViewHolder extends RecyclerView.ViewHolder {

        public final StickerTitleAdapter outer = StickerTitleAdapter.this;
        public final ImageView icon;
        public final ImageView proFlag;

        public ContentViewHolder(@NonNull View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.iv_sticker_title);
            proFlag = itemView.findViewById(R.id.iv_sticker_title_pro_flag);
            // Content tabs use an EditToolbarClickListener with code 5, unlike the header and
            // footer holders.
            itemView.setOnClickListener(new EditToolbarClickListener(this, 5));
        }
    }

    public final class HeaderViewHolder extends RecyclerView.ViewHolder {
        public final StickerTitleAdapter outer = StickerTitleAdapter.this;
        public HeaderViewHolder(View v) {
            super(v);
            // Header tabs use a ClickListener built with this holder and code 15.
            v.setOnClickListener(new ClickListener(this, 15));
        }
    }

    public final class FooterViewHolder extends RecyclerView.ViewHolder {

        public final StickerTitleAdapter adapter = StickerTitleAdapter.this;
        public FooterViewHolder(View v) {
            super(v);
            // Footer rows use a ClickDispatcher built with this holder and code 14.
            v.setOnClickListener(new ClickDispatcher(this, 14));
        }
    }
}
