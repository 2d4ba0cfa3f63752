/*
 * Click handler for ProNoteDialog's upgrade text that closes the dialog and asks the host
 * activity's presenter to show the purchase result for the activity's current SKU.
 */
package app.dialog3;

import android.view.View;

import com.welvelix.photoeditor.main.ui.activity.ProRalviLinActivity;

import license.upgrade.view.RalviLinView;

public final class UpgradeClickListener implements View.OnClickListener {
    public final ProNoteDialog dialog;

    public UpgradeClickListener(ProNoteDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        ProNoteDialog dialog = this.dialog;
        // Assumes the host is a ProRalviLinActivity; when detached this is null and the
        // click does nothing.
        ProRalviLinActivity baseActivity = (ProRalviLinActivity) dialog.getActivity();
        if (baseActivity != null) {
            // Dismissing first also cancels the countdown timer before the purchase view is shown.
            dialog.dismiss();
            RalviLinView upgradeUi = baseActivity.getPresenter();
            // The source label falls back to "Common" when the activity's fromMedia is null.
            upgradeUi.showPurchaseResult(baseActivity.currentSku,
                    baseActivity.fromMedia == null ?
                            "Common" : baseActivity.fromMedia);
        }
    }
}
