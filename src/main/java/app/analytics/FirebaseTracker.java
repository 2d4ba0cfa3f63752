/*
 * Sends analytics events and user properties to Firebase Analytics. initialize must run first: it
 * creates the analytics instance and sets the user id from AnalysisIdProvider. Until then,
 * trackEvent and setUserProperties dereference a null analytics field. Event parameters are copied
 * into a Bundle by type, and event names, property keys and property values are rewritten and cut
 * to fixed lengths before being sent.
 */
package app.analytics;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.util.Pair;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;
import java.util.Map;

import app.core.AnalysisIdProvider;

public final class FirebaseTracker extends BaseTracker {
    /**
     * Null until initialize assigns it.
     */
    public FirebaseAnalytics analytics;
    public final Context context;

    public FirebaseTracker(Context context) {
        this.context = context;
    }

    @Override
    public final void initialize(Application application) {
        analytics = FirebaseAnalytics.getInstance(context.getApplicationContext());
        String analysisCustomUserId = AnalysisIdProvider.getOrCreateId(application);
        analytics.setUserId(analysisCustomUserId);
    }
    @Override
    public final void trackEvent(String event, Map<String, Object> params) {
        Bundle bundle = null;
        if (params != null) {
            bundle = new Bundle();
            // Values other than Integer, Boolean, Float, Double, Long and String, including null,
            // are skipped without notice; a null params map leaves the Bundle null.
            for (Map.Entry<String, Object> param : params.entrySet()) {
                Object value = param.getValue();
                if (value instanceof Integer) {
                    bundle.putInt(param.getKey(), (int) value);
                } else if (value instanceof Boolean) {
                    bundle.putBoolean(param.getKey(), (boolean) value);
                } else if (value instanceof Float) {
                    bundle.putFloat(param.getKey(), (float) value);
                } else if (value instanceof Double) {
                    bundle.putDouble(param.getKey(), (double) value);
                } else if (value instanceof Long) {
                    bundle.putLong(param.getKey(), (long) value);
                } else if (value instanceof String) {
                    bundle.putString(param.getKey(), (String) value);
                }
            }
        }
        // 事件名中的'-'替换为'_'，并截断为最多40个字符
        String name = event;
        // Example: "sign-up-done" becomes "sign_up_done", and a 45-character name keeps its first
        // 40 characters. A null name passes through unchanged.
        if (name != null && name.contains("-")) {
            name = name.replace("-", "_");
        }
        if (name != null && name.length() > 40) {
            name = name.substring(0, 40);
        }
        analytics.logEvent(name, bundle);
    }

    @Override
    public final void setUserProperties(ArrayList<Pair<String, String>> properties) {
        if (properties.size() > 0) {
            for (int index = 0; index < properties.size(); index++) {
                Pair<String, String> pair = properties.get(index);
                String key = pair.first;
                String value = pair.second;
                if (value == null) {
                    value = "";
                }
                // Pairs with a null key are skipped entirely, while a null value was already
                // turned into an empty string above.
                if (key != null) {
                    // 属性名中的'-'替换为'_'，属性名最多24个字符，属性值最多36个字符
                    if (key.contains("-")) {
                        key = key.replace("-", "_");
                    }
                    // Example: a 30-character key keeps its first 24 characters and a 50-character
                    // value its first 36. Truncation runs after the dash replacement, so replaced
                    // underscores count toward the limit.
                    if (key.length() > 24) {
                        key = key.substring(0, 24);
                    }
                    if (value.length() > 36) {
                        value = value.substring(0, 36);
                    }
                    analytics.setUserProperty(key, value);
                }
            }
        }
    }
}
