/*
 * Posted to the UI thread to resize the preview image view and then show the thumbnail already
 * stored on the activity.
 */
package draft2;

import android.view.ViewGroup;

import com.welvelix.photoeditor.draft.ui.EditDraftActivity;

/**
 * Shows the decoded draft thumbnail in the preview at the size fitted to its container.
 */
public final class PreviewBitmapRunnable implements Runnable {
    public final EditDraftActivity activity;
    public final int width;
    public final int height;

    public PreviewBitmapRunnable(EditDraftActivity activity, int width, int height) {
        this.activity = activity;
        this.width = width;
        this.height = height;
    }

    @Override
    public void run() {
        ViewGroup.LayoutParams params = activity.imageView.getLayoutParams();
        // Without layout params the size is left as it is and only the bitmap is set.
        if (params != null) {
            params.width = width;
            params.height = height;
            // The size is set before the bitmap so the image is laid out at the fitted size.
            activity.imageView.setLayoutParams(params);
        }
        activity.imageView.setImageBitmap(activity.thumbBitmap);
    }
}
