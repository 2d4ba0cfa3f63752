/*
 * Starts a manual drag of a photo row through the fragment's ItemTouchHelper when a touch goes
 * down on a visible more button. SplicingDragCallback turns off long-press dragging, so this
 * listener is how a drag begins.
 */
package splicing;

import android.view.MotionEvent;
import android.view.View;

public final class PhotoDragTouchListener implements View.OnTouchListener {
    public final PhotoSortAdapter adapter;
    public final PhotoSortAdapter.PhotoViewHolder viewHolder;

    public PhotoDragTouchListener(PhotoSortAdapter photoSortAdapter, PhotoSortAdapter.PhotoViewHolder photoViewHolder) {
        this.adapter = photoSortAdapter;
        this.viewHolder = photoViewHolder;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        PhotoSortAdapter photoSortAdapter = this.adapter;
        PhotoSortAdapter.PhotoViewHolder photoViewHolder = this.viewHolder;
        if (motionEvent.getAction() != 0 || photoViewHolder.moreButton.getVisibility() != 0) {
            return false;
        }
        SplicingActionListener splicingActionListener = photoSortAdapter.listener;
        if (splicingActionListener == null) {
            return false;
        }
        ((SplicingDialogFragment) splicingActionListener).touchHelper.startDrag(photoViewHolder);
        // Returns false even after starting the drag, so this listener does not consume the touch.
        return false;
    }
}
