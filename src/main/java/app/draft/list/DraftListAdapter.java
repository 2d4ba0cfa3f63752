/*
 * Binds each DraftInfo to an inflated item view, sizes the thumbnail to the column width, and
 * shows its check mark only in selection mode. items, selectionMode and selectedIndex are set from
 * outside and read on every bind, so after changing them the screen must call a notify method for
 * the views to update. Row and check-mark taps go to separate handlers given the holder, and long
 * presses go through the listener with the holder's current position.
 */
package app.draft.list;

import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.welmero.photoeditor.databinding.ViewDraftItemLayoutBinding;

import java.util.ArrayList;
import java.util.List;

import app.click.ClickHandler;
import app.draft.DraftInfo;
import app.providers.MultiClickListener;

/**
 * Draft thumbnails of the draft list, in two staggered columns of itemWidth pixels. In selection
 * mode each draft shows its check mark.
 */
public final class DraftListAdapter extends RecyclerView.Adapter<DraftListAdapter.DraftViewHolder> {

    public interface DraftListener {
        void onDraftClick(int index);

        void onDraftLongPress(int index);

        void onSelectionClick(int index);
    }

    public final int itemWidth;
    /**
     * May be replaced or set to null; getItemCount treats null as no drafts.
     */
    public List<DraftInfo> items = new ArrayList<>();
    public DraftListener listener;
    public boolean selectionMode;
    /**
     * Position of the draft last tapped, -1 for none.
     */
    public int selectedIndex = -1;

    public DraftListAdapter(int itemWidth) {
        this.itemWidth = itemWidth;
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @NonNull
    @Override
    public DraftViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ViewDraftItemLayoutBinding binding = ViewDraftItemLayoutBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new DraftViewHolder(this, binding);
    }

    @Override
    public void onBindViewHolder(@NonNull DraftViewHolder holder, int position) {
        DraftInfo info = items.get(position);
        Bitmap thumbnail = info.thumbnail;
        ViewGroup.LayoutParams params = holder.binding.ivPosterPreview.getLayoutParams();
        // Without layout params the view keeps its inflated size.
        if (params != null) {
            // A 400 x 600 thumbnail in a 300 px column gets height 300 / 400 * 600 = 450; a
            // missing or zero-width bitmap gives a square.
            params.width = itemWidth;
            // the thumbnail keeps its aspect ratio at the column width
            params.height = thumbnail == null || thumbnail.getWidth() == 0
                    ? itemWidth : (int) (itemWidth * 1F / thumbnail.getWidth() * thumbnail.getHeight());
            holder.binding.ivPosterPreview.setLayoutParams(params);
        }
        holder.binding.ivPosterPreview.setImageBitmap(thumbnail);
        // The mark follows the draft's own checked flag, so a recycled view shows the right state
        // without the holder storing any.
        holder.binding.ivSelDraft.setVisibility(selectionMode ? View.VISIBLE : View.GONE);
        holder.binding.ivSelDraft.setSelected(info.checked);
    }

    public static final class DraftViewHolder extends RecyclerView.ViewHolder {
        public final DraftListAdapter adapter;
        public final ViewDraftItemLayoutBinding binding;

        public DraftViewHolder(DraftListAdapter adapter, ViewDraftItemLayoutBinding binding) {
            super(binding.getRoot());
            this.adapter = adapter;
            this.binding = binding;
            // Row taps and check-mark taps get separate handlers, each given this holder.
            itemView.setOnClickListener(new ClickHandler(this, 5));
            binding.ivSelDraft.setOnClickListener(new MultiClickListener(this, 11));
            itemView.setOnLongClickListener(v -> {
                // The bound position at the time of the press; it is -1 (NO_POSITION) while the
                // item is being removed, and then the press is ignored.
                int position = getBindingAdapterPosition();
                if (position >= 0 && adapter.listener != null) {
                    adapter.listener.onDraftLongPress(position);
                }
                // Returns true even when the press is ignored, so the long press is always
                // consumed and no click follows it.
                return true;
            });
        }
    }
}
