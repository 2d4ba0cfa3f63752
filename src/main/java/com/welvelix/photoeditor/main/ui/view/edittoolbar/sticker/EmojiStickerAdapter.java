/*
 * Shows a list of drawable resource ids as emoji thumbnails in a RecyclerView. Each row inflates
 * the emoji item layout and loads its resource into an ImageView through ImageLoader, scaled with
 * FitCenter and showing a placeholder until loaded. Clicks are handed to a ClickRouter built from
 * the holder. The public context and id list must be set before rows bind; a null list yields no
 * rows.
 */
package com.welvelix.photoeditor.main.ui.view.edittoolbar.sticker;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;

import app.dialog3.ClickRouter;

import image.ImageLoader;

import com.bumptech.glide.request.RequestOptions;

import com.bumptech.glide.load.resource.bitmap.FitCenter;

import java.util.List;

/**
 * The adapter of emoji sticker items.
 */
public final class EmojiStickerAdapter extends RecyclerView.Adapter {
    public Context context;
    public List<Integer> emojiResIds;
    public EmojiClickListener listener;

    @Override
    public int getItemCount() {
        // A null list reports zero rows, so nothing binds before the ids are assigned.
        return emojiResIds == null ? 0 : emojiResIds.size();
    }

    @Override
    public long getItemId(int position) {
        // Integer.hashCode returns the wrapped value, so each row's id equals its drawable
        // resource id.
        return emojiResIds.get(position).hashCode();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates EmojiViewHolder.
        EmojiViewHolder emojiViewHolder = (EmojiViewHolder) holder;
        int resId = emojiResIds.get(position);
        ImageLoader.with(context).load(resId).placeholder(R.drawable.ic_vector_place_holder).apply(RequestOptions.bitmapTransform(new FitCenter())).into(emojiViewHolder.icon);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_tool_bar_sticker_item_emoji, parent, false);
        return new EmojiViewHolder(v);
    }

    public final class EmojiViewHolder extends RecyclerView.ViewHolder {
        public final ImageView icon;
        /**
         * Gives code that holds only the view holder, such as the ClickRouter given this holder, a
         * reference to the enclosing adapter.
         */
        public final EmojiStickerAdapter outer = EmojiStickerAdapter.this;

        public EmojiViewHolder(View v) {
            super(v);
            icon = v.findViewById(R.id.iv_sticker_image);
            // The same router instance, built with this holder and the code 17, handles every tap
            // on the row.
            v.setOnClickListener(new ClickRouter(this, 17));
        }
    }

    public interface EmojiClickListener {

        void onItemClick(int categoryPosition, List emoji);
    }
}
