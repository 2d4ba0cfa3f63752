/*
 * Sends analytics events to the Facebook app events SDK. initialize sets the app id and activates
 * app event logging, logging any failure instead of throwing it. trackEvent converts the parameter
 * map into a Bundle and logs the event. setUserProperties stores properties in userProperties
 * under a user_dim_ prefix, and trackEnterMainPage sends that map as its parameters, so properties
 * must be set before that call to be included.
 */
package app.analytics;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;

import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;

import app.core.Logger2;

public final class FacebookTracker extends BaseTracker {
    public static final Logger2 LOGGER = new Logger2("FacebookTrackHandler");

    public final String appId;
    public final Context context;
    public final String userId;

    /**
     * Filled only by setUserProperties; keys carry the user_dim_ prefix and values are never null
     * strings, so trackEvent writes each one with putString.
     */
    public final HashMap userProperties = new HashMap<>();

    public FacebookTracker(Context context) {
        this.context = context;

        appId = "YOUR_FACEBOOK_APP_ID";
        userId = null;
    }

    @Override
    public final void initialize(Application application) {
        // Any exception during SDK setup is caught and logged, so the caller continues even if
        // Facebook tracking could not start.
        try {
            FacebookSdk.setApplicationId(appId);
            FacebookSdk.sdkInitialize(context);
            Executor executor = null;
            AppEventsLogger.activateApp(application, null);

            if (!TextUtils.isEmpty(userId)) {
                // 用户ID存储尚未初始化时先完成初始化
                AppEventsLogger.setUserID(userId);
            }
        } catch (Exception e) {
            LOGGER.error("Facebook Init error:", e);
        }
    }

    @Override
    public final void trackEnterMainPage() {
        // Overrides the base version, which sends null params, to attach the accumulated user
        // properties.
        trackEvent("enter_main_page", userProperties);
    }

    @Override
    public final void trackEvent(String event, Map<String, Object> params) {
        try {
            AppEventsLogger appEventsLogger = AppEventsLogger.newLogger(context);
            Bundle bundle = null;
            if (params != null) {
                bundle = new Bundle();
                // Only Integer, Boolean, Float, Double, Long and String values are copied; any
                // other type, or a null value, is dropped without notice. Example: {"count": 3,
                // "tags": someList} yields a Bundle holding only count.
                for (Map.Entry<String, Object> entry : params.entrySet()) {
                    Object value = entry.getValue();
                    if (value instanceof Integer) {
                        bundle.putInt(entry.getKey(), (int) value);
                    } else if (value instanceof Boolean) {
                        bundle.putBoolean(entry.getKey(), (boolean) value);
                    } else if (value instanceof Float) {
                        bundle.putFloat(entry.getKey(), (float) value);
                    } else if (value instanceof Double) {
                        bundle.putDouble(entry.getKey(), (double) value);
                    } else if (value instanceof Long) {
                        bundle.putLong(entry.getKey(), (long) value);
                    } else if (value instanceof String) {
                        bundle.putString(entry.getKey(), (String) value);
                    }
                }
            }
            // A null params map leaves the Bundle null, so the event is logged without parameters.
            appEventsLogger.logEvent(event, bundle);
        } catch (Exception e) {
            LOGGER.error("Facebook EventLog error:", e);
        }
    }

    @Override
    public final void setUserProperties(ArrayList<Pair<String, String>> properties) {
        Bundle parameters = new Bundle();
        if (properties.size() > 0) {
            for (int index = 0; index < properties.size(); index++) {
                Pair<String, String> pair = properties.get(index);
                String key = pair.first;
                // A null value is stored as an empty string, and a repeated key overwrites the
                // earlier one. For example, ("level","3") then ("level","4") leaves user_dim_level
                // = "4".
                String value = (pair.second == null) ? "" : pair.second;
                parameters.putString(key, value);
                userProperties.put("user_dim_" + key, value);
            }
        }
    }
}
