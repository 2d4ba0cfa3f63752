/*
 * Tracks which photo is snapped into view in the preview list. When that photo changes, it posts
 * the new position on the default EventBus, updates the position label and refreshes the selection
 * info.
 */
package app.photopicker.listeners;

import org.greenrobot.eventbus.EventBus;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;

import com.welvelix.photoeditor.photopicker.ui.PhotoPreviewActivity;

import app.events.PreviewPositionEvent;

public final class PreviewScrollListener extends RecyclerView.OnScrollListener {
    public final PhotoPreviewActivity activity;

    public PreviewScrollListener(final PhotoPreviewActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onScrollStateChanged(@NonNull final RecyclerView view, final int state) {
        super.onScrollStateChanged(view, state);
        final PhotoPreviewActivity activity = this.activity;
        final View snapView = activity.snapHelper.findSnapView(activity.previewLayoutManager);
        // When there is no snapped child, for example in an empty list, nothing changes.
        if (snapView == null) {
            return;
        }
        final int pos = activity.previewLayoutManager.getPosition(snapView);
        // Repeated state changes on the same item are ignored, so the event is posted once per
        // change of position.
        if (activity.viewPosition == pos) {
            return;
        }
        activity.viewPosition = pos;
        EventBus.getDefault().post(new PreviewPositionEvent(activity.viewPosition));
        // The label is 1-based: snapping to position 2 in a list of 5 photos passes 3 and 5 to
        // preview_current_number.
        activity.numberText.setText(activity.getString(R.string.preview_current_number, activity.viewPosition + 1, activity.photos.size()));
        activity.refreshSelectedInfo();
    }
}
