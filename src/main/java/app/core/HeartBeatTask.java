/*
 * Timer task that, on each run, sends a "process_heart_beat" analytics event with the owner's
 * current count and then increments that count, so successive events carry 0, 1, 2 and so on.
 */
package app.core;

import java.util.HashMap;
import java.util.TimerTask;

import analytics.Analytics;

public final class HeartBeatTask extends TimerTask {
    public final HeartBeatManager owner;

    public HeartBeatTask(HeartBeatManager manager) {
        owner = manager;
    }

    @Override
    public final void run() {
        HeartBeatManager.LOG.debug("==> Send EVENT_PROCESS_HEART_BEAT, count: " + owner.count);
        Analytics analytics = Analytics.getInstance();
        int count = owner.count;
        HashMap<String, String> params = new HashMap<>();
        params.put("count", String.valueOf(count));
        analytics.sendEvent("process_heart_beat", params);
        owner.count++;
    }
}
