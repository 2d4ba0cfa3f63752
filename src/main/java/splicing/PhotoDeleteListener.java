/*
 * Handles a tap on a photo row's delete button by removing that photo and its bitmap from the
 * owning SplicingDialogFragment and refreshing the list. The position is captured at bind time.
 * The removal is refused with a toast when the fragment holds two or fewer bitmaps.
 */
package splicing;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.Toast;

import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;

import java.util.ArrayList;

public final class PhotoDeleteListener implements View.OnClickListener {
    public final PhotoSortAdapter adapter;
    public final PhotoSortAdapter.PhotoViewHolder viewHolder;
    /**
     * Adapter position captured when the row was bound. After each removal, notifyDataSetChanged
     * rebinds the rows with new listeners that carry the new positions.
     */
    public final int position;

    public PhotoDeleteListener(PhotoSortAdapter photoSortAdapter, PhotoSortAdapter.PhotoViewHolder photoViewHolder, int position) {
        this.adapter = photoSortAdapter;
        this.viewHolder = photoViewHolder;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        PhotoSortAdapter.PhotoViewHolder photoViewHolder = this.viewHolder;
        PhotoSortAdapter photoSortAdapter = this.adapter;
        int position = this.position;
        // Clicks do nothing unless the delete button is visible.
        if (photoViewHolder.deleteButton.getVisibility() == 0) {
            SplicingActionListener splicingActionListener = photoSortAdapter.listener;
            if (splicingActionListener != null) {
                SplicingDialogFragment splicingDialogFragment = (SplicingDialogFragment) splicingActionListener;
                ArrayList<Bitmap> bitmaps = splicingDialogFragment.bitmaps;
                // At least two photos must remain
                if (bitmaps.size() <= 2) {
                    Toast.makeText(splicingDialogFragment.getActivity().getApplicationContext(), splicingDialogFragment.getString(R.string.toast_last_photos_limit), Toast.LENGTH_SHORT).show();
                    return;
                }
                // Both lists are edited at the same index, so each photo stays paired with its
                // bitmap. The adapter holds these same list objects, so notifyDataSetChanged is
                // enough to show the change.
                splicingDialogFragment.photos.remove(position);
                bitmaps.remove(position);
                splicingDialogFragment.photoAdapter.notifyDataSetChanged();
            }
        }
    }
}
