/*
 * Routes a dialog button click to one of several unrelated actions, picked by the integer type
 * given at construction. The stored fragment is cast to the dialog class that type expects. Type 0
 * opens the upgrade screen from a license-downgrade dialog and dismisses it. Type 1 confirms a
 * retry-ad dialog. Type 2 starts a notification permission request from a toolbar-settings dialog.
 * Any other value toggles a row in a file list.
 */
package app.dialog;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import ads.interstitial.CountdownDialogs;

import analytics.Analytics;
import app.billing.LicenseConfig;
import app.core.AppGlobals;
import permission.item.PermissionItem;
import app.utils.AppAppearance;
import app.utils.PermissionGrantReporter;
import app.utils.StoragePermissionCheck;

import com.welvelix.common.ui.dialog.ThinkDialogFragment;
import com.welvelix.photoeditor.main.ui.activity.ProRalviLinActivity;
import com.welvelix.photoeditor.toolbar.ui.activity.ToolbarSettingActivity;
import com.welvelix.photoeditor.tools.elvifen.ui.activity.ScanElviFenActivity;

import permission.guide.PermissionManager;
import permission.guide.PermissionUtil;

public final class LicenseDialogClickListener implements DialogInterface.OnClickListener {

    /**
     * Must match the concrete class of thinkDialogFragment, or the cast in that branch of onClick
     * throws ClassCastException.
     */
    public final int type;
    public final ThinkDialogFragment thinkDialogFragment;

    public LicenseDialogClickListener(ThinkDialogFragment thinkDialogFragment, int i) {
        type = i;
        this.thinkDialogFragment = thinkDialogFragment;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        ThinkDialogFragment thinkDialogFragment = this.thinkDialogFragment;
        switch (type) {
            case 0:
                int actionType = LicenseDowngradedDialog.ACTION_TYPE;
                Activity activity = ((LicenseDowngradedDialog) thinkDialogFragment).getActivity();
                Class<ProRalviLinActivity> upgradeActivityClass = null;
                // ProRalviLinActivity becomes the target only once LicenseConfig reports ready.
                if (LicenseConfig.isReady()) {
                    upgradeActivityClass = ProRalviLinActivity.class;
                }
                Intent intent = new Intent(activity, upgradeActivityClass);
                // startActivity runs only while the fragment has an activity. The dismiss below
                // runs either way.
                if (activity != null) {
                    activity.startActivity(intent);
                }
                thinkDialogFragment.dismiss();
                break;
            case 1:
                CountdownDialogs.RetryAdDialog retryAdDialog = (CountdownDialogs.RetryAdDialog) thinkDialogFragment;
                int retryDialogValue = CountdownDialogs.RetryAdDialog.DEFAULT_VALUE;
                // This branch leaves dismissing to onConfirm and calls no dismiss itself.
                retryAdDialog.onConfirm();
                break;
            case 2:
                ToolbarSettingActivity.TurnOffDialog turnOffDialog = (ToolbarSettingActivity.TurnOffDialog) thinkDialogFragment;
                int turnOffDialogValue = ToolbarSettingActivity.TurnOffDialog.DEFAULT_VALUE;
                // The analytics event is sent before the permission request is started.
                Analytics.getInstance().sendEvent("click_bind_notification", null);
                FragmentActivity fragmentActivity = turnOffDialog.getActivity();
                // Lazily create the shared notification permission request
                if (AppAppearance.permissionItem == null) {
                    PermissionUtil permissionUtil = PermissionManager.getPermissionUtil();
                    PermissionItem permissionItem = new PermissionItem(permissionUtil, 5);
                    // The action captures the item itself, so it can only be assigned after the
                    // item is constructed.
                    permissionItem.action = host -> permissionUtil.jumpToPermission(host, permissionItem);
                    // Cached in a static field, so later clicks reuse this same item and its
                    // PermissionUtil.
                    AppAppearance.permissionItem = permissionItem;
                }
                AppAppearance.permissionItem.request(fragmentActivity);
                StoragePermissionCheck storageCheck = new StoragePermissionCheck();
                PermissionGrantReporter permissionGrantReporter = new PermissionGrantReporter(storageCheck, "Notification");
                // The reporter runs on the main handler 60000 ms (one minute) later, whether or
                // not the user has acted by then.
                AppGlobals.mainHandler.postDelayed(permissionGrantReporter, 60000L);
                ((ToolbarSettingActivity) turnOffDialog.getActivity()).needsPermissionRecheck = true;
                break;
            default:
                // Toggles the row saved in the dialog's adapterPosition. The host activity must be
                // a ScanElviFenActivity with a fileAdapter.
                ScanElviFenActivity.SelectToggleDialog selectToggleDialog = (ScanElviFenActivity.SelectToggleDialog) thinkDialogFragment;
                int selectToggleDialogValue = ScanElviFenActivity.SelectToggleDialog.DEFAULT_VALUE;
                ScanElviFenActivity scanElviFenActivity = (ScanElviFenActivity) selectToggleDialog.getActivity();
                scanElviFenActivity.fileAdapter.toggleSelection(selectToggleDialog.adapterPosition);
                break;
        }
    }
}
