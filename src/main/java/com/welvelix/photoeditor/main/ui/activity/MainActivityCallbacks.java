package com.welvelix.photoeditor.main.ui.activity;

import promotion.PromotionCountdown;
import ads.max.TaskRunnable;
import app.util.DataLists;

/**
 * Binds the main activity to the Marker type and to the promotion countdown, whose ticks it shows
 * in the promotion banner on the UI thread.
 */
public final class MainActivityCallbacks implements DataLists.Marker, PromotionCountdown.Listener {
    public final MainActivity activity;

    public MainActivityCallbacks(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onTick(String timerText) {
        activity.runOnUiThread(new TaskRunnable(23, activity, timerText));
    }
}
