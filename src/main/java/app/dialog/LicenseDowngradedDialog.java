/*
 * Builds the license-downgraded alert from the int argument downgradeType. Value 3 picks the
 * subscription-to-free texts and a Renew button. Value 4 picks the trial-expired texts. Any other
 * value picks the store-license texts. The positive button goes to LicenseDialogClickListener
 * branch 0. The negative button, Downgrade to free, goes to DialogClickListener with type 1.
 */
package app.dialog;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.content.res.AppCompatResources;

import app.click.DialogClickListener;

import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;

import com.welvelix.common.ui.dialog.ThinkDialogFragment;

public class LicenseDowngradedDialog extends ThinkDialogFragment {

    /**
     * Holds 0, the LicenseDialogClickListener branch that handles this dialog. That branch reads
     * it.
     */
    public static final int ACTION_TYPE;

    @Override
    @NonNull
    public final Dialog onCreateDialog(Bundle savedinstanceState) {
        String title;
        String message;
        // Arguments must be set before the dialog is created. A missing key reads as 0, which
        // falls to the store-license texts.
        int downgradeType = getArguments().getInt("downgradeType");
        if (downgradeType == 3) {
            title = getString(R.string.license_downgraded);
            message = getString(R.string.dialog_message_license_downgraded_play_subs_to_free);
        } else if (downgradeType == 4) {
            title = getString(R.string.trial_license_expired);
            message = getString(R.string.dialog_message_license_downgraded_trial_to_free);
        } else {
            title = getString(R.string.license_downgraded);
            message = getString(R.string.dialog_message_license_downgraded_thinkstore_to_free);
        }

        AlertBuilder builder = new AlertBuilder(getContext());
        // The title image is loaded through the builder's own context.
        builder.titleImage = AppCompatResources.getDrawable(builder.context, R.drawable.img_vector_dialog_title_license_free);
        builder.title = title;
        builder.message = message;
        // Type 3 offers Renew, all others Upgrade; LicenseDialogClickListener branch 0 handles both
        // by opening the upgrade screen and dismissing.
        if (downgradeType == 3) {
            builder.setPositiveButton(R.string.renew, new LicenseDialogClickListener(this, 0));
        } else {
            builder.setPositiveButton(R.string.upgrade_to_pro, new LicenseDialogClickListener(this, 0));
        }
        builder.setNegativeButton(R.string.downgrade_to_free, new DialogClickListener(this, 1));
        return builder.create();
    }

    static {
        ACTION_TYPE = 0;
    }
}
