/*
 * RecyclerView adapter over a list of LayerInfo: each row is one image cell, sized to itemWidth by
 * itemHeight when its view is created, and each bind loads the layer's image from an address built
 * by MaterialApiClient, with a placeholder drawable. The caller replaces items directly; the
 * adapter does not copy the list or notify itself, so the caller must call the notify methods
 * after a change.
 */
package app.poster;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;
import app.helper.MaterialApiClient;
import image.ImageLoader;
import app.providers.MultiClickListener;
import template.LayerInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Horizontal list of layer images. Every cell in one instance has the same fixed pixel size.
 */
public final class FeedLayerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Used for image loading on every bind; it can be swapped, and later binds use the new value.
     */
    public Context context;
    public final int itemHeight;
    public final int itemWidth;
    public PosterClickListener listener;

    public List<LayerInfo> items = new ArrayList<>();

    public FeedLayerAdapter(Context context, int itemWidth, int itemHeight) {
        this.context = context;
        this.itemWidth = itemWidth;
        this.itemHeight = itemHeight;
    }

    @Override
    public final int getItemCount() {
        // items starts as an empty list but may be replaced with null, which counts as empty.
        return this.items == null ? 0 : this.items.size();
    }

    @Override
    public final long getItemId(int position) {
        // Ids only matter to RecyclerView when stable ids are enabled. Equal layers give equal
        // ids.
        return this.items.get(position).hashCode();
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        // Only PosterViewHolder is ever created, so this type check always passes.
        if (viewHolder instanceof PosterViewHolder) {
            final PosterViewHolder holder = (PosterViewHolder) viewHolder;
            final LayerInfo item = this.items.get(position);
            // The image address is built from the layer's path and name.
            String url = MaterialApiClient.buildUrl(item.path, item.name);
            ImageLoader.with(this.context).load(url)
                    .placeholder(R.drawable.ic_vector_poster_place_holder)
                    .into(holder.imageView);
        }
    }

    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull final ViewGroup parent,
                                                            final int viewType) {
        View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.recommend_feeds_item_layout, parent, false);
        // This lookup is only for sizing; the holder finds the view again for itself.
        ImageView imageView = root.findViewById(R.id.iv_poster_image);

        final ViewGroup.LayoutParams params = imageView.getLayoutParams();
        // The fixed size is applied once per created view, not per bind. If the layout gives no
        // params, the size from the XML stays.
        if (params != null) {
            params.width = this.itemWidth;
            params.height = this.itemHeight;
            imageView.setLayoutParams(params);
        }

        return new PosterViewHolder(root);
    }

    /**
     * list中item view的点击事件监听器
     */
    public interface PosterClickListener {
    }

    /*
      item viewholder
     */
    public final class PosterViewHolder extends RecyclerView.ViewHolder {
        /**
         * Exposes the enclosing adapter to anything given this holder, such as the
         * MultiClickListener built below.
         */
        public final FeedLayerAdapter adapter = FeedLayerAdapter.this;
        public final ImageView imageView;

        /**
         * The click listener is attached once when the holder is made, not on each bind.
         */
        public PosterViewHolder(final View view) {
            super(view);
            this.imageView = view.findViewById(R.id.iv_poster_image);
            view.setOnClickListener(new MultiClickListener(this, 24));
        }
    }
}
