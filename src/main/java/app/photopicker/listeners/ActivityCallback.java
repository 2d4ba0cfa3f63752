/*
 * Reacts to an album finishing loading by posting a refresh onto the UI thread of the picker
 * screen that created it. kind picks the screen: 0 means target is a PhotosSelectorActivity, and
 * any other value means a PhotosSingleSelectorActivity.
 */
package app.photopicker.listeners;

import com.welvelix.photoeditor.photopicker.models.album.AlbumModel;
import com.welvelix.photoeditor.photopicker.ui.PhotosSelectorActivity;
import com.welvelix.photoeditor.photopicker.ui.PhotosSingleSelectorActivity;

import permission.BaseActivity;

public final class ActivityCallback implements AlbumModel.AlbumListener {
    public final int kind;
    public final BaseActivity target;

    public ActivityCallback(final BaseActivity target, final int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onAlbumLoaded() {
        // If kind does not match the real type of target, the cast throws ClassCastException.
        switch (kind) {
            case 0: {
                final PhotosSelectorActivity activity = (PhotosSelectorActivity) target;
                activity.getClass();
                activity.runOnUiThread(new RefreshRunnable(activity, 1));
                return;
            }
            default: {
                final PhotosSingleSelectorActivity activity = (PhotosSingleSelectorActivity) target;
                activity.getClass();
                activity.runOnUiThread(new SingleSelectorRunnable(activity, 1));
            }
        }
    }
}
