/*
 * Chooses one entry from a parsed push list, passes it to the shared PushNotificationHandler, then
 * sends an analytics event. The JSON must hold an items array. A position of zero or more picks
 * the entry as a 1-based index; a negative position rotates through the entries by the stored show
 * count.
 */
package app.notification;

import android.content.Context;
import android.content.SharedPreferences;

import analytics.Analytics;
import app.core.AppGlobals;
import app.core.Logger2;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class AutoPush {
    public static final Logger2 LOG = new Logger2("AutoPushUtils");

    public static volatile AutoPush instance;

    /**
     * Double-checked locking: the volatile field lets the unsynchronized first check see only a
     * fully built instance.
     */
    public static AutoPush getInstance() {
        if (instance == null) {
            synchronized (AutoPush.class) {
                if (instance == null) {
                    instance = new AutoPush();
                }
            }
        }
        return instance;
    }

    public static void showNextPush(int position, String entryPoint, JSONObject json) {
        try {
            JSONArray jsonArray = json.getJSONArray("items");
            int index = 0;

            if (position < 0) {
                // No explicit position: rotate through the items by the number of pushes shown so far
                SharedPreferences sharedPreferences = AppGlobals.application.getSharedPreferences("main", Context.MODE_PRIVATE);
                long countRead = sharedPreferences != null ? sharedPreferences.getLong("push_show_count", 0) : 0;
                if (jsonArray.length() < 1) {
                    return;
                }
                // For example, a stored count of 7 with 3 items gives index 1; the count is only
                // read here and is never advanced.
                index = (int) (countRead % jsonArray.length());
            } else {
                // Positions are 1-based: 2 selects index 1, while 0 or a value past the end (e.g.
                // 5 with 3 items) falls back to index 0. With an empty array that fallback throws
                // JSONException, which the catch below prints.
                int candidate = position - 1;
                if (candidate >= 0 && candidate < jsonArray.length()) {
                    index = candidate;
                }
            }
            JSONObject jsonObject = jsonArray.getJSONObject(index);
            String string = jsonObject.optString("custom_action_type");
            if (PushNotificationHandler.instance == null) {
                synchronized (PushNotificationHandler.class) {
                    if (PushNotificationHandler.instance == null) {
                        PushNotificationHandler.instance = new PushNotificationHandler();
                    }
                }
            }
            PushNotificationHandler.instance.handle(entryPoint, string, jsonObject);
            Analytics instance = Analytics.getInstance();
            instance.sendEvent("notify_PushBanner_control", null);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
