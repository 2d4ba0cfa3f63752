/*
 * Shows one square preview per entry in layouts, each drawn with outer and inner lines, with touch
 * turned off, and filled with the same shared bitmaps. The row count comes from layouts alone, and
 * clicks are handled per holder by EditToolbarClickListener with code 13.
 */
package photopicker.adapter;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.click2.EditToolbarClickListener;

import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;

import com.welvelix.photoeditor.layout.LayoutLayout;
import com.welvelix.photoeditor.layout.SquareLayoutView;

import java.util.ArrayList;
import java.util.List;

public final class LayoutPreviewAdapter extends RecyclerView.Adapter {
    /**
     * Bitmaps placed into every preview row; while the list is empty, no pieces are added.
     */
    public List<Bitmap> bitmaps = new ArrayList();
    public List<LayoutLayout> layouts = new ArrayList();
    public LayoutPreviewListener listener;

    public interface LayoutPreviewListener {
    }

    public final class LayoutPreviewViewHolder extends RecyclerView.ViewHolder {

        public final LayoutPreviewAdapter adapter = LayoutPreviewAdapter.this;
        public static final int defaultIndex = 0;
        public final SquareLayoutView previewLayout;

        public LayoutPreviewViewHolder(View view) {
            super(view);
            this.previewLayout = (SquareLayoutView) view.findViewById(R.id.preview_layout);
            // The click listener is attached once per holder here rather than on each bind.
            view.setOnClickListener(new EditToolbarClickListener(this, 13));
        }
    }

    @Override
    public final int getItemCount() {
        List<LayoutLayout> list = this.layouts;
        return list == null ? 0 : list.size();
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        LayoutPreviewViewHolder layoutPreviewViewHolder = (LayoutPreviewViewHolder) viewHolder;
        LayoutLayout layoutLayout = this.layouts.get(position);
        SquareLayoutView squareLayoutView = layoutPreviewViewHolder.previewLayout;
        squareLayoutView.setNeedDrawLine(true);
        squareLayoutView.setNeedDrawOuterLine(true);
        // Touch is turned off so the preview cannot be edited inside the list; -1 is the ARGB int
        // for white, so the lines are drawn white.
        squareLayoutView.setTouchEnable(false);
        squareLayoutView.setLineColor(-1);
        squareLayoutView.setLayoutLayout(layoutLayout);
        squareLayoutView.setPiecePadding(4.0f);
        // Pieces are added only when there are bitmaps, so rows bound before any bitmaps are set
        // get no pieces.
        if (this.bitmaps.size() > 0) {
            squareLayoutView.addPieces(this.bitmaps);
        }
    }

    @Override
    @NonNull
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new LayoutPreviewViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.view_layout_preview_item, viewGroup, false));
    }
}
