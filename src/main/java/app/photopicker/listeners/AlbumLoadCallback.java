/*
 * When an album finishes loading, posts a RefreshRunnable to the selector activity's UI thread,
 * which calls onAlbumsLoaded there whatever the kind value 0 it passes.
 */
package app.photopicker.listeners;

import com.welvelix.photoeditor.photopicker.models.album.AlbumModel;
import com.welvelix.photoeditor.photopicker.ui.PhotosSelectorActivity;

public final class AlbumLoadCallback implements AlbumModel.AlbumListener {
    public final PhotosSelectorActivity activity;

    public AlbumLoadCallback(final PhotosSelectorActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAlbumLoaded() {
        final PhotosSelectorActivity activity = this.activity;
        activity.getClass();
        activity.runOnUiThread(new RefreshRunnable(activity, 0));
    }
}
