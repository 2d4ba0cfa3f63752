/*
 * Serves the multi-photo selector as both the listener for its top banner ad and the listener of
 * the permission-denied dialog. openAppSettings sends the user to this app's system details page.
 * onAdLoaded puts the loaded banner in place of the placeholder.
 */
package app.photopicker.listeners;

import com.velvotra.core.AdManager;

import android.content.Intent;
import android.net.Uri;

import com.welvelix.photoeditor.photopicker.ui.PhotosSelectorActivity;

import app.photopicker.dialog.PermissionDeniedDialogFragment;

import java.util.Map;

public final class PermissionDialogCallback implements AdManager.BannerListener, PermissionDeniedDialogFragment.Listener {
    public final PhotosSelectorActivity activity;

    public PermissionDialogCallback(final PhotosSelectorActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAdFailedToShow() {
    }

    @Override
    public final void openAppSettings() {
        final PhotosSelectorActivity activity = this.activity;
        activity.getClass();
        final Intent in = new Intent();
        in.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
        in.setData(Uri.fromParts("package", activity.getPackageName(), null));
        // The result comes back to the activity's onActivityResult tagged with request code 12.
        activity.startActivityForResult(in, 12);
    }

    @Override
    public final void onAdLoaded(final AdManager.Banner replacement) {
        final PhotosSelectorActivity activity = this.activity;
        if (activity.topBannerContainer != null && activity.topBannerPlaceholder != null) {
            activity.topBannerContainer.removeView(activity.topBannerPlaceholder);
            // Nulling the placeholder makes later loads skip the removal, so it is removed at most
            // once.
            activity.topBannerPlaceholder = null;
        }
        activity.adController = replacement;
    }

    @Override
    public final Map getLocalExtraParameters() {
        return null;
    }
}
