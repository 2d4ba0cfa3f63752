/*
 * Runnable that sends the first_ui_open event unless the has_send_first_ui_open_event flag is
 * already set in the th_easytracker preferences, and then sets that flag.
 */
package app.tracking;

import android.content.Context;
import android.content.SharedPreferences;

import analytics.Analytics;

/**
 * Sends the first_ui_open event once, and remembers in the "th_easytracker" preferences that it
 * was sent.
 */
public final class SendFirstUiOpenEventTask implements Runnable {
    public final Analytics analytics;

    public SendFirstUiOpenEventTask(Analytics analytics) {
        this.analytics = analytics;
    }

    @Override
    public void run() {
        SharedPreferences preferences = analytics.context.getSharedPreferences("th_easytracker", Context.MODE_PRIVATE);
        if (preferences == null || preferences.getBoolean("has_send_first_ui_open_event", false)) {
            return;
        }
        analytics.sendEvent("first_ui_open", null);
        // apply writes to disk asynchronously, but the in-memory preferences see the flag at once,
        // so later runs in this process return early.
        preferences.edit().putBoolean("has_send_first_ui_open_event", true).apply();
    }
}
