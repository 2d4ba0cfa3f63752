/*
 * Listens for license status events for one activity and shows a non-cancelable downgrade dialog
 * when a stored downgrade type is set. Each event reads the int preference LicenseDowngraded,
 * where 0 means no downgrade. Any other value is passed to the dialog as its downgradeType
 * argument. A fragment tag keeps more than one such dialog from being added.
 */
package app.license2;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.billing.LicenseChecker;
import app.billing.LicenseConfig;
import com.welvelix.photoeditor.application.MainApplicationHolder;
import app.core.Logger2;
import app.dialog.LicenseDowngradedDialog;
import app.license.LicenseManager;
import app.utils.AppUtils;

import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

/**
 * Shows the license downgraded dialog when the license status changes to a downgraded state.
 */
public class LicenseCheckActivityHelper {
    public static final Logger2 LOG = new Logger2("LicenseCheckActivityHelper");

    public LicenseManager downgradeHelper;

    public final FragmentActivity activity;

    /**
     * The region lookup runs only when LicenseConfig.isReady() is true. appHolder must then be a
     * MainApplicationHolder for the cast to succeed.
     */
    public LicenseCheckActivityHelper(FragmentActivity activity) {
        this.activity = activity;

        if (LicenseConfig.isReady()) {
            AppUtils.getRegion(((MainApplicationHolder) LicenseConfig.appHolder).application);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLicenseStatusChangedEvent(LicenseChecker.LicenseStatusEvent event) {
        LOG.debug("==> onLicenseStatusChangedEvent, isPro: " + event.status.isPro());

        LicenseChecker licenseChecker = LicenseChecker.getInstance(activity);
        int downgradeType = licenseChecker.prefs.getInt(licenseChecker.context, 0, "LicenseDowngraded");
        if (downgradeType != 0) {
            showDowngradeDialog(downgradeType);
        }
    }

    public void showDowngradeDialog(int downgradeType) {
        FragmentActivity activity = this.activity;

        // A dialog already added under the same tag blocks a second one, so repeated status events
        // show it only once.
        Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag("license_downgraded_dialog");
        if (fragment != null) {
            LOG.debug("License Downgrade Dialog has already been shown, skip a new show request");
            return;
        }

        LicenseDowngradedDialog dialog = new LicenseDowngradedDialog();
        // The user cannot cancel the dialog, and it reads its type from the downgradeType
        // argument.
        dialog.setCancelable(false);
        Bundle args = new Bundle();
        args.putInt("downgradeType", downgradeType);
        dialog.setArguments(args);
        dialog.showSafely(activity, "license_downgraded_dialog");
    }

}
