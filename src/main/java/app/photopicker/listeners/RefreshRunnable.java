/*
 * Calls the selector's onAlbumsLoaded when run, as the album callbacks post it via runOnUiThread.
 * The switch has only a default branch, so kind 0 and kind 1 take the same path.
 */
package app.photopicker.listeners;

import com.welvelix.photoeditor.photopicker.ui.PhotosSelectorActivity;

public final class RefreshRunnable implements Runnable {
    public final int kind;
    public final PhotosSelectorActivity activity;

    public RefreshRunnable(final PhotosSelectorActivity activity, final int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void run() {
        final int kind = this.kind;
        final PhotosSelectorActivity activity = this.activity;
        switch (kind) {
            default:
                activity.onAlbumsLoaded();
        }
    }
}
