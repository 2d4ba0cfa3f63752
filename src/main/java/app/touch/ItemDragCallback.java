/*
 * ItemTouchHelper callback that reorders the photo preview list by dragging. Long-press dragging
 * and swiping are both off, so a drag starts only when other code calls startDrag on the helper.
 * Each move swaps two photos in the adapter's list and notifies the adapter. Starting a drag also
 * triggers a short vibration and a scale bounce on the dragged view.
 */
package app.touch;

import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.os.Vibrator;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Collections;

import photopicker.adapter.PreviewAdapter;

public final class ItemDragCallback extends ItemTouchHelper.Callback {

    /**
     * Typed as PhotoDragCallback, but the constructor always passes a PreviewAdapter, and onMove
     * casts it back to reach the photo list.
     */
    public final PhotoDragCallback adapter;
    public final Vibrator vibrator;

    public ItemDragCallback(PreviewAdapter adapter, Vibrator vibrator) {
        this.adapter = adapter;
        this.vibrator = vibrator;
    }

    @Override
    public final boolean isLongPressDragEnabled() {
        return false;
    }

    @Override
    public final boolean isItemViewSwipeEnabled() {
        return false;
    }

    @Override
    public final int getMovementFlags(@NonNull RecyclerView view, @NonNull RecyclerView.ViewHolder holder) {
        // makeMovementFlags(drag, swipe): 12 is LEFT (4) | RIGHT (8) for dragging, and 3 is UP (1)
        // | DOWN (2) for swiping, which has no effect because swiping is disabled.
        return ItemTouchHelper.Callback.makeMovementFlags(12, 3);
    }

    @Override
    public final void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
    }

    @Override
    public final boolean onMove(@NonNull RecyclerView view, RecyclerView.ViewHolder holder, RecyclerView.ViewHolder target) {
        // Items of different view types are never swapped.
        if (holder.getItemViewType() != target.getItemViewType()) {
            return false;
        }
        int fromPosition = holder.getAdapterPosition();
        int toPosition = target.getAdapterPosition();
        PreviewAdapter previewAdapter = (PreviewAdapter) this.adapter;
        // ItemTouchHelper calls onMove once for each neighbour passed, so a drag from 0 to 2 swaps
        // 0 and 1, then 1 and 2.
        Collections.swap(previewAdapter.photos, fromPosition, toPosition);
        previewAdapter.notifyItemMoved(fromPosition, toPosition);
        return true;
    }

    @Override
    public final void onSelectedChanged(@Nullable RecyclerView.ViewHolder viewHolder, int actionState) {
        super.onSelectedChanged(viewHolder, actionState);
        // State 2 is ACTION_STATE_DRAG; the idle and swipe states, and a null holder, get no
        // feedback.
        if (actionState == 2 && viewHolder != null) {
            this.vibrator.vibrate(100L);
            View view = viewHolder.itemView;
            if (view != null) {
                // Both axes shrink to 0.8 at a quarter of the 500 ms run, hold at 1.1 through the
                // middle, and return to 1.0 at the end.
                ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(view,
                        PropertyValuesHolder
                                .ofKeyframe(
                                        View.SCALE_X,
                                        Keyframe.ofFloat(0.0F, 1.0F), Keyframe.ofFloat(0.25F, 0.8F), Keyframe.ofFloat(0.5F, 1.1F), Keyframe.ofFloat(0.75F, 1.1F), Keyframe.ofFloat(1.0F, 1.0F)
                                ), PropertyValuesHolder.ofKeyframe(View.SCALE_Y, Keyframe.ofFloat(0.0F, 1.0F), Keyframe.ofFloat(0.25F, 0.8F), Keyframe.ofFloat(0.5F, 1.1F), Keyframe.ofFloat(0.75F, 1.1F), Keyframe.ofFloat(1.0F, 1.0F))
                );
                animator.setDuration(500L);
                animator.start();
            }
        }

    }

    @Override
    public final void clearView(@NonNull RecyclerView view, @NonNull RecyclerView.ViewHolder holder) {
        super.clearView(view, holder);
    }
}
