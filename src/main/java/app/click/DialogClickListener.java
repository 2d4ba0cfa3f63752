/*
 * Routes a dialog button press to one of three actions picked by the type given at construction:
 * the feedback screen, a license-downgrade dialog or a toolbar turn-off dialog. target holds the
 * object that action works on. Each branch casts target to its own class, so the type and target
 * passed in must match.
 */
package app.click;

import android.content.DialogInterface;
import android.view.View;

import app.billing.LicenseChecker;
import app.dialog.LicenseDowngradedDialog;
import toolbar.ToolbarManager;

import com.welvelix.feedback.ui.activity.FeedbackActivity;
import com.welvelix.photoeditor.toolbar.ui.activity.ToolbarSettingActivity;

public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final int type;
    public final Object target;

    public DialogClickListener(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialog, int which) {
        // Types 0 and 1 select their own branches, and any other value falls to the toolbar
        // branch.
        switch (this.type) {
            case 0:
                FeedbackActivity feedbackActivity = (FeedbackActivity) this.target;
                feedbackActivity.chooseGoogleAccount();
                feedbackActivity.accountConsumer = new ActionConsumer(feedbackActivity, 1);
                return;
            case 1:
                LicenseDowngradedDialog licenseDowngradedDialog = (LicenseDowngradedDialog) this.target;
                int i = LicenseDowngradedDialog.ACTION_TYPE;
                LicenseChecker.getInstance(licenseDowngradedDialog.getContext()).setLicenseState(0);
                licenseDowngradedDialog.dismiss();
                return;
            default:
                ToolbarSettingActivity.TurnOffDialog turnOffDialog = (ToolbarSettingActivity.TurnOffDialog) this.target;
                ToolbarSettingActivity context = (ToolbarSettingActivity) turnOffDialog.getActivity();
                // getActivity gives null once the dialog is no longer attached, and then nothing
                // is changed.
                if (context != null) {
                    ToolbarManager.getInstance(context).getClass();
                    ToolbarManager.disableToolbar(context);
                    // The switch, cover view and flag are all set to the disabled state so the
                    // screen agrees with the toolbar just turned off.
                    context.mSwitchButton.setChecked(false);
                    context.mTvCover.setVisibility(View.GONE);
                    context.toolbarEnabled = false;
                    return;
                }
                return;
        }
    }
}
