/*
 * Handles the cancel button of the unlock dialog. It logs the close event, stops the countdown
 * started in onCreateView so no ad is shown, and then dismisses the dialog.
 */
package app.dialog3;

import android.view.View;

import analytics.Analytics;

public final class VideoInterstitialCancelListener implements View.OnClickListener {
    public final UnlockVipDialog dialog;

    public VideoInterstitialCancelListener(UnlockVipDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        Analytics.getInstance().sendEvent("close_video_inters_save", null);
        dialog.countDownTimer.cancel();
        dialog.dismissSafely(dialog.getActivity());
    }
}
