/*
 * Normalises push parameters and forwards them to PushActionRouter, logging the raw data first. An
 * empty entry point becomes NONE and an empty action type drops the push. Any exception thrown
 * while routing is logged, not rethrown.
 */
package app.notification;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import app.core.Logger2;
import app.purchase.PushActionRouter;

import org.json.JSONObject;

public final class PushDataParser {
    public static void handlePushData(@NonNull String entry, @NonNull String type, @NonNull JSONObject json) {
        String entryPoint = entry;
        String actionType = type;
        JSONObject pushData = json;

        if (TextUtils.isEmpty(entryPoint)) {
            entryPoint = "NONE";
        }

        Logger2 log = PushActionRouter.LOG;
        try {
            if (!TextUtils.isEmpty(actionType)) {
                log.error("Parse data:" + pushData, null);
                PushActionRouter.handleActionPush(entryPoint, actionType, pushData);
            }
        } catch (Exception e) {
            log.error("Parse json data failed", e);
        }
    }
}
