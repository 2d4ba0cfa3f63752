/*
 * Routes the album model's "loaded" notification to the UI thread of whichever screen registered
 * it. The kind value decides both how target is cast and what runs: 0 refreshes a
 * BackdropLocalPhotoFragment, 1 posts a refresh to a PhotosSelectorActivity, and any other value
 * treats target as a PhotosSingleSelectorActivity.
 */
package app.backdrop;

import android.app.Activity;

import com.blankj.utilcode.util.ThreadUtils;
import com.welvelix.photoeditor.photopicker.models.album.AlbumModel;
import com.welvelix.photoeditor.photopicker.ui.PhotosSelectorActivity;
import com.welvelix.photoeditor.photopicker.ui.PhotosSingleSelectorActivity;

public final class AlbumCallback implements AlbumModel.AlbumListener {
    /**
     * Must match the runtime type of target, or the cast in onAlbumLoaded throws
     * ClassCastException.
     */
    public final int kind;
    public final Object target;

    public AlbumCallback(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onAlbumLoaded() {
        // Each branch hops to the UI thread before its work runs, whatever thread the notification
        // arrives on.
        switch (kind) {
            case 0: {
                BackdropLocalPhotoFragment fragment = (BackdropLocalPhotoFragment) target;
                ThreadUtils.runOnUiThread(fragment::refreshPhotos);
                break;
            }
            case 1: {
                PhotosSelectorActivity activity = (PhotosSelectorActivity) target;
                activity.runOnUiThread(new app.photopicker.listeners.RefreshRunnable(activity, 0));
                break;
            }
            default: {
                Activity activity = (PhotosSingleSelectorActivity) target;
                activity.runOnUiThread(new app.photopicker.listeners.SingleSelectorRunnable((PhotosSingleSelectorActivity) target, 1));
                break;
            }
        }
    }
}
