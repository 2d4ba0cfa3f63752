/*
 * RecyclerView adapter that draws each LayoutLayout as a SquareLayoutView that takes no touches,
 * filled with the shared placeholder bitmaps. layouts, bitmaps and selectedIndex are public and
 * set by the owner, which must call a notify method afterwards, because the adapter never notifies
 * by itself. Each row sends its taps through a ClickDispatcher bound to its holder, and the holder
 * keeps a reference back to this adapter.
 */
package app.layout.preview;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.welmero.photoeditor.databinding.ViewToolBarLayoutItemBinding;
import com.welvelix.photoeditor.layout.LayoutLayout;
import com.welvelix.photoeditor.layout.SquareLayoutView;

import java.util.ArrayList;
import java.util.List;

/**
 * The layouts of the layout tool: one small preview per layout, the chosen one marked. A tap is
 * handled by dialog.ClickDispatcher case 11, which tells itemListener.
 */
public final class LayoutAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public List<LayoutLayout> layouts = new ArrayList<>();
    /**
     * Placeholder photos, one per area.
     */
    public List<Bitmap> bitmaps = new ArrayList<>();
    /**
     * -1 marks no row; it is compared with the bound position, so a change shows only after a
     * notify.
     */
    public int selectedIndex = -1;
    /**
     * LayoutModelItem sets itself here and clears it in release.
     */
    public LayoutSelectListener itemListener;

    /**
     * Marker of the object told about a tap; the layout tool itself.
     */
    public interface LayoutSelectListener {
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty; any position that is counted is bound from layouts.
        return layouts == null ? 0 : layouts.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int type) {
        ViewToolBarLayoutItemBinding binding = ViewToolBarLayoutItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new LayoutViewHolder(this, binding);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        LayoutViewHolder viewHolder = (LayoutViewHolder) holder;
        LayoutLayout layout = layouts.get(position);
        SquareLayoutView view = viewHolder.binding.layout;
        // Every bind sets the view up in full, because a recycled view may still hold another
        // layout.
        view.setNeedDrawLine(true);
        view.setNeedDrawOuterLine(true);
        view.setTouchEnable(false);
        view.setLineColor(Color.WHITE);
        view.setLayoutLayout(layout);
        view.setPiecePadding(4.0f);
        // Pieces are added only when placeholders exist; with none, no pieces are added.
        if (bitmaps != null && bitmaps.size() > 0) {
            view.addPieces(bitmaps);
        }
        // Only the row at selectedIndex shows the selector, and locked layouts show the pro flag
        // below.
        viewHolder.binding.mSelector.setVisibility(position == selectedIndex ? View.VISIBLE : View.GONE);
        viewHolder.binding.ivProFlag.setVisibility(layout.isLocked() ? View.VISIBLE : View.GONE);
    }

    public static final class LayoutViewHolder extends RecyclerView.ViewHolder {
        /**
         * The type every row of this list has.
         */
        public static int viewType;
        public final LayoutAdapter adapter;
        public final ViewToolBarLayoutItemBinding binding;

        public LayoutViewHolder(LayoutAdapter adapter, ViewToolBarLayoutItemBinding binding) {
            super(binding.getRoot());
            this.adapter = adapter;
            this.binding = binding;
            // The listener holds this holder, so it can reach the adapter and the row at tap time;
            // 11 selects the layout-tap case.
            binding.getRoot().setOnClickListener(new app.dialog3.ClickDispatcher(this, 11));
        }
    }
}
