/*
 * Performs one of two UI-thread actions on the single-photo selector: kind 0 shows the
 * permission-denied dialog, and any other kind reloads the album photos through updateAlbumPhotos.
 */
package app.photopicker.listeners;

import com.welvelix.photoeditor.photopicker.ui.PhotosSingleSelectorActivity;

import app.core.Logger2;
import app.photopicker.dialog.PermissionDeniedDialogFragment;

public final class SingleSelectorRunnable implements Runnable {
    public final int kind;
    public final PhotosSingleSelectorActivity activity;

    public SingleSelectorRunnable(final PhotosSingleSelectorActivity activity, final int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void run() {
        final int kind = this.kind;
        final PhotosSingleSelectorActivity activity = this.activity;
        switch (kind) {
            case 0: {
                final Logger2 log = PhotosSingleSelectorActivity.LOG;
                activity.getClass();
                final PermissionDeniedDialogFragment dialog = new PermissionDeniedDialogFragment();
                // The listener is set before show, so the dialog can call openAppSettings on
                // SingleSelectorPermissionCallback.
                dialog.listener = new SingleSelectorPermissionCallback(activity);
                dialog.show(activity.getSupportFragmentManager(), "PermissionDeniedDialogFragment");
                return;
            }
            default: {
                final Logger2 log2 = PhotosSingleSelectorActivity.LOG;
                // Kind 1, as posted by SingleAlbumCallback and ActivityCallback, takes this
                // branch.
                activity.updateAlbumPhotos();
            }
        }
    }
}
