/*
 * Handles the retry button of the cut-out error dialog. It logs a click event, asks the host
 * activity to show its waiting dialog if the dialog is still attached, and then dismisses the
 * error dialog in every case.
 */
package app.dialog3;

import android.view.View;

import com.welvelix.photoeditor.main.ui.activity.CutoutResultActivity;

import analytics.Analytics;

public final class CutoutRetryClickListener implements View.OnClickListener {

    public final CutoutErrorDialog dialog;

    public CutoutRetryClickListener(CutoutErrorDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        Analytics.getInstance().sendEvent("click_cutout_retry", null);
        final CutoutResultActivity activity = (CutoutResultActivity) dialog.getActivity();
        if (activity != null) {
            activity.showWaitingDialog();
        }
        dialog.dismiss();
    }
}
