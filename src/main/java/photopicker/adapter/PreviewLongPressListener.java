/*
 * Starts a drag of the long-pressed preview row through the host activity's ItemTouchHelper,
 * reached via the holder's adapter. It returns true in every case, so the long press is always
 * consumed, even when there is no host to drag with.
 */
package photopicker.adapter;

import android.view.View;

import app.touch.PhotoSelectorHost;

import com.welvelix.photoeditor.photopicker.ui.PhotosSelectorActivity;

public final class PreviewLongPressListener implements View.OnLongClickListener {
    public final PreviewAdapter.PreviewViewHolder holder;

    public PreviewLongPressListener(PreviewAdapter.PreviewViewHolder viewHolder) {
        this.holder = viewHolder;
    }

    @Override
    public final boolean onLongClick(View view) {
        PreviewAdapter.PreviewViewHolder viewHolder = this.holder;
        PhotoSelectorHost photoSelectorHost = viewHolder.getAdapter().host;
        if (photoSelectorHost == null) {
            return true;
        }
        ((PhotosSelectorActivity) photoSelectorHost).itemTouchHelper.startDrag(viewHolder);
        return true;
    }
}
