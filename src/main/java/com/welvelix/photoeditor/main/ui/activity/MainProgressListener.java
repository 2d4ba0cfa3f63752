/*
 * Listens to MainActivity's banner countdown. Each tick sends its text to the UI thread as
 * ActionTask 15. On finish it cancels and clears the activity's timer, then runs ActionRunnable 15
 * on the UI thread.
 */
package com.welvelix.photoeditor.main.ui.activity;

import app.ads2.ActionRunnable;
import app.ads2.ActionTask;
import app.core.Logger2;
import app.festival.CountdownTimer;

public final class MainProgressListener implements CountdownTimer.Listener {
    public final MainActivity activity;

    public MainProgressListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onTick(String str) {
        // The listener may be called off the UI thread, so the tick text is handed over through
        // runOnUiThread.
        ActionTask actionTask = new ActionTask(15, this, str);
        activity.runOnUiThread(actionTask);
    }

    @Override
    public final void onFinish() {
        final Logger2 logger = MainActivity.LOG;
        CountdownTimer countdownTimer = activity.bannerCountdown;
        if (countdownTimer != null) {
            // The cancelled flag makes sure the timer is cancelled only once.
            if (!countdownTimer.cancelled) {
                countdownTimer.cancelled = true;
                countdownTimer.timer.cancel();
            }
            // The field is cleared so the finished timer is not used again.
            activity.bannerCountdown = null;
        }
        activity.runOnUiThread(new ActionRunnable(this, 15));
    }
}
