/*
 * When an album finishes loading, posts SingleSelectorRunnable with kind 1 to the single-photo
 * selector's UI thread, where it calls updateAlbumPhotos. If activity is null, getClass() throws
 * NullPointerException first.
 */
package app.photopicker.listeners;

import com.welvelix.photoeditor.photopicker.models.album.AlbumModel;
import com.welvelix.photoeditor.photopicker.ui.PhotosSingleSelectorActivity;

public final class SingleAlbumCallback implements AlbumModel.AlbumListener {
    public final PhotosSingleSelectorActivity activity;

    public SingleAlbumCallback(final PhotosSingleSelectorActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAlbumLoaded() {
        final PhotosSingleSelectorActivity activity = this.activity;
        activity.getClass();
        activity.runOnUiThread(new SingleSelectorRunnable(activity, 1));
    }
}
