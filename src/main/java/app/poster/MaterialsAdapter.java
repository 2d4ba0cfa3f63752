/*
 * Adapter for a materials row layout whose item count is fixed at zero, so a list using it shows
 * no rows. Creating a holder inflates the materials layout, looks up the preview, type flag and
 * title views, and attaches an ActionClickListener built from the holder. The looked-up views are
 * kept only as locals. The static block sets DEFAULT_VALUE to zero and asks Logger2 for a logger
 * for this class without keeping it.
 */
package app.poster;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;

import ads.interstitial.ActionClickListener;
import app.core.Logger2;

public final class MaterialsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
        Logger2.forClass(MaterialsAdapter.class);
    }

    @Override
    public int getItemCount() {
        return 0;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        MaterialsViewHolder materialsHolder = (MaterialsViewHolder) holder;
        throw null;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_main_page_materials, parent, false);
        return new MaterialsViewHolder(inflate);
    }

    public final class MaterialsViewHolder extends RecyclerView.ViewHolder {
        public static final int defaultViewType = 0;

        public MaterialsViewHolder(@NonNull View itemView) {
            super(itemView);
            ImageView ivPreview = itemView.findViewById(R.id.iv_materials_preview);
            ImageView materialsTypeFlag = itemView.findViewById(R.id.iv_materials_type_flag);
            TextView tvTitle = itemView.findViewById(R.id.tv_materials_title);

            // The listener is attached once per holder at creation, so it serves every position
            // the holder is later bound to.
            itemView.setOnClickListener(new ActionClickListener(this, 13));
        }
    }
}
