/*
 * Binds a list of line-style options to grid cells. Each cell shows an image loaded from the
 * item's lineWidth, a border when selected, and a flag when the item is enabled. Selection is a
 * plain index. Cell clicks go to a ViewClickListener built with the holder and type 7.
 * PatternSelectCallback clears the border by setting selectedPosition to -1.
 */
package app.graffiti;

import android.view.View;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import app.clicks.ViewClickListener;
import image.ImageLoader;
import app.resource.model.LineStyleOptions;

import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;


import java.util.List;

public final class PatternAdapter extends RecyclerView.Adapter {

    /**
     * Unparameterised list whose elements must be LineStyleOptions. It must be non-null before
     * layout, since getItemCount calls isEmpty on it.
     */
    public List assetPackManager;
    /**
     * -1, or any index with no cell, leaves every border hidden.
     */
    public int selectedPosition;
    public PatternListener listener;

    @Override
    public final int getItemCount() {
        // Both branches return the size: an empty list gives 0 either way.
        if (assetPackManager.isEmpty()) {
            return 0;
        } else {
            return assetPackManager.size();
        }
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        PatternAdapter.PatternViewHolder viewHolder = (PatternAdapter.PatternViewHolder) holder;
        final LineStyleOptions style = (LineStyleOptions) assetPackManager.get(position);
        if (position == selectedPosition) {
            viewHolder.selectedView.setVisibility(View.VISIBLE);
        } else {
            viewHolder.selectedView.setVisibility(View.GONE);
        }
        // Enabled items show vipFlag. Others hide it with GONE, so it takes no space.
        if (style.enabled) {
            viewHolder.vipFlag.setVisibility(View.VISIBLE);
        } else {
            viewHolder.vipFlag.setVisibility(View.GONE);
        }
        // lineWidth is handed to ImageLoader as the image source. The placeholder shows until
        // loading finishes.
        ImageLoader.with(viewHolder.image).load(style.lineWidth).placeholder(R.drawable.ic_vector_poster_place_holder).into(viewHolder.image);
    }

    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewgroup, int i) {
        View view = LayoutInflater.from(viewgroup.getContext()).inflate(R.layout.view_line_graffiti_item, viewgroup, false);
        return new PatternViewHolder(view);
    }

    public interface PatternListener {
    }

    public final class PatternViewHolder extends RecyclerView.ViewHolder {

        public static final int VIEW_TYPE;
        public final ImageView image;
        public final AppCompatImageView vipFlag;
        public final View selectedView;
        /**
         * Gives click handlers built from this holder a path to the outer adapter.
         */
        public final PatternAdapter adapter = PatternAdapter.this;

        static {
            VIEW_TYPE = 0;
        }

        public PatternViewHolder(View view) {
            super(view);
            image = (ImageView) view.findViewById(R.id.layout_collage);
            vipFlag = (AppCompatImageView) view.findViewById(R.id.iv_collage_is_vip_flag);
            selectedView = view.findViewById(R.id.view_border);
            // Type 7 tells the shared ViewClickListener which action this click runs.
            view.setOnClickListener(new ViewClickListener(this, 7));
        }
    }
}
