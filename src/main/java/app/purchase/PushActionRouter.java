/*
 * Routes a push action by its type. A type_auto push that carries an action_info object starts a
 * background load for the chosen index and increments a stored show counter. Any other type is
 * passed, along with action_info, to a lazily created shared PushNotificationHandler.
 */
package app.purchase;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONObject;

import app.core.AppGlobals;
import app.core.Logger2;
import app.notification.AutoPush;
import app.notification.PushLoadTask;
import app.notification.PushNotificationHandler;

public final class PushActionRouter {

    public static final Logger2 LOG = new Logger2(Logger2.decode(
                    ""
    ));

    public static void handleActionPush(String traceId, String pushActionType, JSONObject pushData) {
        // Null when action_info is absent or not an object. For non-auto types, that null is
        // forwarded as is.
        JSONObject openActionInfo = pushData.optJSONObject("action_info");
        if ("type_auto".equals(pushActionType)) {
            // An auto push without action_info is dropped: nothing is loaded and the counter is
            // not touched.
            if (openActionInfo != null) {
                // select_index falls back to -1 when it is absent or not numeric.
                int selectIndex = openActionInfo.optInt("select_index", -1);
                AutoPush autoPush = AutoPush.getInstance();
                new Thread(new PushLoadTask(autoPush, traceId, selectIndex)).start();
                Context context = AppGlobals.application;
                SharedPreferences preferences = context.getSharedPreferences("main", Context.MODE_PRIVATE);
                // A missing push_show_count reads as 0, so the first counted auto push stores 1.
                long count = (preferences != null ? preferences.getLong("push_show_count", 0L) : 0L) + 1L;
                SharedPreferences editPreferences = context.getSharedPreferences("main", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor;
                if (editPreferences == null) {
                    editor = null;
                } else {
                    editor = editPreferences.edit();
                }
                if (editor != null) {
                    editor.putLong("push_show_count", count);
                    editor.apply();
                }
            }
            return;
        }
        // Double-checked lazy creation; the unlocked check avoids taking the class lock on every
        // push once the handler exists.
        if (PushNotificationHandler.instance == null) {
            synchronized (PushNotificationHandler.class) {
                if (PushNotificationHandler.instance == null) {
                    PushNotificationHandler.instance = new PushNotificationHandler();
                }
            }
        }
        PushNotificationHandler.instance.handle(traceId, pushActionType, openActionInfo);
    }
}
