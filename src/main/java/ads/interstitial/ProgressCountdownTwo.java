/*
 * Drives a CountdownProgressDialog's progress view through a ten-second countdown, with a label
 * showing the whole seconds left.
 */
package ads.interstitial;

import android.os.CountDownTimer;

public final class ProgressCountdownTwo extends CountDownTimer {
    public final CountdownDialogs.CountdownProgressDialog dialog;

    public ProgressCountdownTwo(CountdownDialogs.CountdownProgressDialog dialog) {
        // Runs 10000 ms in total with a tick every 100 ms. The 10000 ms total matches the progress
        // scale used below.
        super(10000L, 100L);
        this.dialog = dialog;
    }

    @Override
    public final void onFinish() {
    }

    @Override
    public final void onTick(long remainingMs) {
        // Truncates to whole seconds, so 2500 ms left gives 2, and anything under 1000 ms gives 0
        // before the next line raises it to 1.
        int displaySeconds = (int) ((remainingMs / 10000.0f) * 10.0f);
        if (displaySeconds == 0) displaySeconds = 1;
        // Zero counts as 1 ms, so progress peaks at 9999. For example, 2500 ms left sets progress
        // to 7500.
        long remaining = (remainingMs == 0) ? 1L : remainingMs;

        CountdownDialogs.CountdownProgressDialog dialog = this.dialog;
        dialog.progressView.setProgress((int) (10000L - remaining));
        dialog.progressView.setDrawText(String.valueOf(displaySeconds));
    }
}
