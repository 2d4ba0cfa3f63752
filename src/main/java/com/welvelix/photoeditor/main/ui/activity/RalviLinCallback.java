package com.welvelix.photoeditor.main.ui.activity;

import androidx.browser.trusted.g_2;
import androidx.constraintlayout.helper.widget.TaskDispatchRunnable;

import app.festival.CountdownTimer;

public final class RalviLinCallback implements CountdownTimer.Listener {
    public final ProRalviLinActivity activity;

    public RalviLinCallback(ProRalviLinActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onTick(String timeInfo) {
        // runOnUiThread runs at once on the UI thread and otherwise posts, so tick updates always
        // touch views on the UI thread.
        Runnable tickTask = new g_2(19, this, timeInfo);
        activity.runOnUiThread(tickTask);
    }

    @Override
    public final void onFinish() {
        CountdownTimer countdownTimer = activity.countDownTimer;
        // The flag is set before cancel, so repeated finish calls cancel the timer only once.
        if (countdownTimer != null && !countdownTimer.running) {
            countdownTimer.running = true;
            countdownTimer.timer.cancel();
        }

        activity.runOnUiThread(new TaskDispatchRunnable(this, 17));
    }
}
