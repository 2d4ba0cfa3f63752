/*
 * Turns each incoming push message's data map into a JSON object and replaces the string value of
 * action_info with its parsed object. It then hands the message id, the custom_action_type string
 * and the whole object to PushDataParser.handlePushData.
 */
package app.push;

import androidx.annotation.NonNull;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import org.json.JSONException;
import org.json.JSONObject;

import app.notification.PushDataParser;

/**
 * Receives push data messages: "custom_action_type" and the JSON of "action_info", as the
 * developer push screen's samples carry them, go to PushDataParser under the message id.
 */
public class PushMessagingService extends FirebaseMessagingService {

    @Override
    public void onMessageReceived(@NonNull RemoteMessage message) {
        // Data values are strings, so the action info's JSON is parsed into the object.
        JSONObject json = new JSONObject(message.getData());
        try {
            // If action_info does not parse as a JSON object, the exception skips the handler, and
            // the message is only logged.
            json.put("action_info", new JSONObject(json.optString("action_info")));
            PushDataParser.handlePushData(message.getMessageId(), json.optString("custom_action_type"), json);
        } catch (JSONException e) {
            PushManager.log.error("Parse push message failed", e);
        }
    }
}
