/*
 * Lets the user reorder photo rows by dragging, and keeps the adapter's photos and bitmaps lists
 * in step. Long-press dragging and swiping are turned off, so drags start only from
 * PhotoDragTouchListener. A dragged row gets a background color, which clearView resets when the
 * drag ends.
 */
package splicing;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Collections;

public final class SplicingDragCallback extends ItemTouchHelper.Callback {
    /**
     * Must be a PhotoSortAdapter, because onMove casts it.
     */
    public final SplicingDragAdapter adapter;

    public SplicingDragCallback(PhotoSortAdapter photoSortAdapter) {
        this.adapter = photoSortAdapter;
    }

    @Override
    public final void clearView(@NonNull RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        viewHolder.itemView.setBackgroundColor(-1);
        super.clearView(recyclerView, viewHolder);
    }

    @Override
    public final int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        return ItemTouchHelper.Callback.makeMovementFlags(3, 12);
    }

    @Override
    public final boolean isItemViewSwipeEnabled() {
        return false;
    }

    @Override
    public final boolean isLongPressDragEnabled() {
        return false;
    }

    @Override
    public final boolean onMove(@NonNull RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder viewHolder2) {
        // Rows of different view types are never swapped.
        if (viewHolder.getItemViewType() != viewHolder2.getItemViewType()) {
            return false;
        }
        int adapterPosition = viewHolder.getAdapterPosition();
        int adapterPosition2 = viewHolder2.getAdapterPosition();
        PhotoSortAdapter photoSortAdapter = (PhotoSortAdapter) this.adapter;
        // Swapping both lists with the same indices keeps each photo paired with its bitmap.
        // notifyItemMoved then moves the row without a full rebind.
        Collections.swap(photoSortAdapter.photos, adapterPosition, adapterPosition2);
        Collections.swap(photoSortAdapter.bitmaps, adapterPosition, adapterPosition2);
        photoSortAdapter.notifyItemMoved(adapterPosition, adapterPosition2);
        return true;
    }

    @Override
    public final void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int i) {
        // Only nonzero states change the background. The reset happens in clearView.
        if (i != 0) {
            viewHolder.itemView.setBackgroundColor(-7829368);
        }
        super.onSelectedChanged(viewHolder, i);
    }

    @Override
    public final void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
    }
}
