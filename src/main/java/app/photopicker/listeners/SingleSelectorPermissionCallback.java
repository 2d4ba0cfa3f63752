/*
 * Serves the single-photo selector as both its banner ad listener and the listener of the
 * permission-denied dialog that SingleSelectorRunnable shows. openAppSettings opens this app's
 * system details page. onAdLoaded drops the placeholder view and stores the loaded banner.
 */
package app.photopicker.listeners;

import com.velvotra.core.AdManager;

import android.content.Intent;
import android.net.Uri;

import com.welvelix.photoeditor.photopicker.ui.PhotosSingleSelectorActivity;

import java.util.Map;

import app.photopicker.dialog.PermissionDeniedDialogFragment;

public final class SingleSelectorPermissionCallback implements AdManager.BannerListener, PermissionDeniedDialogFragment.Listener {
    public final PhotosSingleSelectorActivity activity;

    public SingleSelectorPermissionCallback(final PhotosSingleSelectorActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAdFailedToShow() {
    }

    @Override
    public final void openAppSettings() {
        final PhotosSingleSelectorActivity activity = this.activity;
        activity.getClass();
        final Intent in = new Intent();
        in.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
        in.setData(Uri.fromParts("package", activity.getPackageName(), null));
        // The activity's onActivityResult receives request code 12 when the user comes back from
        // settings.
        activity.startActivityForResult(in, 12);
    }

    @Override
    public final void onAdLoaded(final AdManager.Banner replacement) {
        final PhotosSingleSelectorActivity activity = this.activity;
        if (activity.adContainer != null && activity.bannerPlaceholder != null) {
            activity.adContainer.removeView(activity.bannerPlaceholder);
            // Clearing the reference means only the first loaded banner removes the placeholder;
            // later loads just replace bannerAd.
            activity.bannerPlaceholder = null;
        }
        activity.bannerAd = replacement;
    }

    @Override
    public final Map getLocalExtraParameters() {
        return null;
    }
}
