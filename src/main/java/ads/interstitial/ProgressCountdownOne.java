/*
 * Drives a CountdownDialog's progress view through a ten-second countdown. It fills the bar as
 * time passes and labels it with the whole seconds left.
 */
package ads.interstitial;

import android.os.CountDownTimer;

public final class ProgressCountdownOne extends CountDownTimer {
    public final CountdownDialogs.CountdownDialog dialog;

    public ProgressCountdownOne(CountdownDialogs.CountdownDialog dialog) {
        // Runs 10000 ms in total with a tick every 100 ms. The 10000 ms total matches the progress
        // scale used in onTick.
        super(10000L, 100L);
        this.dialog = dialog;
    }

    @Override
    public final void onFinish() {
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        // Progress grows 0→10000 as countdown counts down
        int displaySeconds = (int) (((float) millisUntilFinished / 10000.0f) * 10.0f);
        // Remaining seconds are truncated, so 7350 ms left gives 7. Under one second the result
        // would be 0, so it is raised to 1 and the label never shows 0.
        if (displaySeconds == 0) displaySeconds = 1;
        // A zero remainder counts as 1 ms, so progress peaks at 9999. For example, 7350 ms left
        // sets progress to 2650.
        long remaining = (millisUntilFinished == 0) ? 1L : millisUntilFinished;

        CountdownDialogs.CountdownDialog dialog = this.dialog;
        dialog.progressView.setProgress((int) (10000L - remaining));
        dialog.progressView.setDrawText(String.valueOf(displaySeconds));
    }
}
