/*
 * Relays countdown timer events to the pro activity. Each tick is rendered onto its countdown
 * views on the UI thread, and finishing stops the timer at most once before posting a follow-up
 * task to the UI thread.
 */
package com.welvelix.photoeditor.main.ui.activity;

import app.festival.CountdownTimer;

import androidx.constraintlayout.helper.widget.TaskDispatchRunnable;

public final class RalviLinCallback implements CountdownTimer.Listener {
    public final ProRalviLinActivity activity;

    public RalviLinCallback(ProRalviLinActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onTick(String timeInfo) {
        // Only the first three fields are shown, e.g. "2:05:41:09" shows 2, 05 and 41; the hour
        // and minute views are assumed present whenever the matching day view is.
        Runnable tickTask = () -> {
            // timeInfo is "day:hour:minute:second"; both countdown styles show day, hour and
            // minute, and a style whose views are absent is skipped.
            String[] split = timeInfo.split(":");
            if (activity.normalDayTextView != null) {
                activity.normalDayTextView.setText(split[0]);
                activity.normalHourTextView.setText(split[1]);
                activity.normalMinuteTextView.setText(split[2]);
            }
            if (activity.littleDayTextView != null) {
                activity.littleDayTextView.setText(split[0]);
                activity.littleHourTextView.setText(split[1]);
                activity.littleMinuteTextView.setText(split[2]);
            }
        };
        activity.runOnUiThread(tickTask);
    }

    @Override
    public final void onFinish() {
        CountdownTimer countdownTimer = activity.countDownTimer;
        // The cancelled flag keeps a repeated finish from cancelling the underlying timer a second
        // time.
        if (countdownTimer != null && !countdownTimer.cancelled) {
            countdownTimer.cancelled = true;
            countdownTimer.timer.cancel();
        }

        activity.runOnUiThread(new TaskDispatchRunnable(this, 17));
    }
}
