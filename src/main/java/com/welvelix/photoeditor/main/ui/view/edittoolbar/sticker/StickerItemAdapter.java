/*
 * Lists the sticker image files of one StickerItemGroup and, on tap, adds the chosen file as a
 * sticker to the edit screen. Binding resolves each position to a file through
 * DataHelper.getStickerChildFile, loads it with FitCenter behind a placeholder, and tints the card
 * with the group's background color. The click handler reaches the edit activity through a chain
 * of casts: the listener to ClickDispatcher, its target to StickerModelItem, and that item's
 * itemListener to StickerImageSelectListener. Context, stickerGroup and listener are public fields
 * and must be set before rows bind or are tapped.
 */
package com.welvelix.photoeditor.main.ui.view.edittoolbar.sticker;

import app.helper.DataHelper;
import app.helper.MaterialTracker;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;

import app.config.AppConfig;
import com.welvelix.photoeditor.components.sticker.StickerType;
import com.welvelix.photoeditor.main.ui.activity.BaseEditActivity;
import com.welvelix.photoeditor.main.ui.activity.StickerImageSelectListener;
import com.welvelix.photoeditor.main.ui.rootview.EditRootView;

import ads.max.FilterAdjustCallback;

import analytics.Analytics;

import app.toolbar2.ClickDispatcher;

import image.ImageLoader;

import com.bumptech.glide.request.RequestOptions;

import com.bumptech.glide.load.resource.bitmap.FitCenter;

import java.io.File;
import java.util.HashMap;

/**
 * The adapter of Sticker item.
 */
public final class StickerItemAdapter extends RecyclerView.Adapter {
    public Context context;
    public StickerItemGroup stickerGroup;
    public StickerItemListener listener;

    @Override
    public int getItemCount() {
        // The row count comes from the group's child path list, so a position indexes both that
        // list and the DataHelper file lookup.
        return stickerGroup == null ? 0 : stickerGroup.getStickerChildPaths().size();
    }

    @Override
    public long getItemId(int position) {
        // The id is the String hash of the child path, so a given path keeps the same id across
        // rebinds, while two distinct paths may share a hash.
        return stickerGroup.getStickerChildPaths().get(position).hashCode();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        StickerItemViewHolder stickerItemViewHolder = (StickerItemViewHolder) holder;

        File stickerFile = DataHelper.getStickerChildFile(stickerGroup, position);
        ImageLoader.with(context)
                .load(stickerFile)
                .placeholder(R.drawable.ic_vector_place_holder)
                .apply(RequestOptions.bitmapTransform(new FitCenter()))
                .into(stickerItemViewHolder.image);

        // Color.parseColor accepts "#RRGGBB" or "#AARRGGBB", e.g. "#FFEEDD" gives the opaque color
        // 0xFFFFEEDD, and throws IllegalArgumentException for text it cannot parse.
        int color = Color.parseColor(stickerGroup.getBgColor());
        // Every row of a group gets the same card color, because it is read from the group rather
        // than the item.
        stickerItemViewHolder.background.setCardBackgroundColor(color);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewTyp) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_tool_bar_sticker_item_normal, parent, false);
        return new StickerItemViewHolder(v);
    }

    public final class StickerItemViewHolder extends RecyclerView.ViewHolder {
        public final ImageView image;
        @NonNull
        public final CardView background;

        public StickerItemViewHolder(View v) {
            super(v);
            image = v.findViewById(R.id.iv_sticker_image);
            background = v.findViewById(R.id.cv_sticker_item_normal_bg);
            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View v) {
                    // Listener and group are read when the tap happens, not when the row was
                    // bound, so values assigned after binding take effect.
                    StickerItemListener listener = StickerItemAdapter.this.listener;
                    if (listener != null) {
                        StickerItemGroup stickerGroup = StickerItemAdapter.this.stickerGroup;
                        // RecyclerView reports NO_POSITION (-1) here while the holder's position
                        // is pending after a data change.
                        int adapterPosition = getAdapterPosition();

                        // The listener must be a ClickDispatcher whose target is a
                        // StickerModelItem; any other type fails the cast.
                        StickerModelItem stickerModelItem = (StickerModelItem) ((ClickDispatcher) listener).target;
                        stickerModelItem.getContext();
                        File stickerFile = DataHelper.getStickerChildFile(stickerGroup, adapterPosition);
                        // Without an itemListener the tap only resolves the file and sends no
                        // event and adds no sticker.
                        if (stickerModelItem.itemListener != null) {
                            Analytics analytics = Analytics.getInstance();
                            HashMap<String, Object> params = new HashMap<>();
                            // The event carries the group's guid and the tapped index within that
                            // group.
                            params.put("guid", stickerGroup.getGuid());
                            params.put("position", adapterPosition);
                            analytics.sendEvent("click_tool_sticker_item", params);

                            StickerImageSelectListener selectListener = (StickerImageSelectListener) stickerModelItem.itemListener;
                            BaseEditActivity editActivity = selectListener.editActivity;
                            // Material usage is posted with the activity's main item type, the
                            // kind "sticker", the group guid and the file's name.
                            MaterialTracker.getInstance().postMaterialData(editActivity.getMainItemType(), "sticker", stickerGroup.getGuid(), stickerFile.getName());
                            // The tapped group is stored on the activity before any reward dialog
                            // opens, so the activity holds it while the dialog is shown.
                            editActivity.currentStickerGroup = stickerGroup;
                            // The dialog does not stop this method; the sticker below is added
                            // whether or not the group is locked.
                            if (AppConfig.isProLockEnabled() && stickerGroup.isLocked()) {
                                editActivity.showProRewardDialog();
                            }
                            EditRootView editRootView = editActivity.rootView;
                            Context context = editActivity.getContext();
                            String absolutePath = stickerFile.getAbsolutePath();
                            StickerType type = StickerType.ONLINE;
                            String guid = stickerGroup.getGuid();
                            // The file's absolute path is added as an ONLINE sticker in the
                            // background, with a FilterAdjustCallback built from the code 9, the
                            // select listener and its actionCallback.
                            editRootView.addBitmapStickerInBackground(context, editActivity.rootView, type,
                                    new FilterAdjustCallback(9, selectListener, selectListener.actionCallback), absolutePath, guid);
                        }
                    }
                }
            });
        }
    }

    public interface StickerItemListener {
    }
}
