// Stand-in for Firebase Messaging's token store, as merged dispatcher cases use it; only the SDK reaches them.
package com.google.firebase.messaging;

import android.content.SharedPreferences;

import org.json.JSONException;
import org.json.JSONObject;

public class a_2 {
    public final SharedPreferences a;

    public a_2(SharedPreferences prefs) {
        this.a = prefs;
    }

    /** A stored token with the app version it was made for. */
    public static class a_3 {
        public final String a;
        public final String b;
        public final long c;

        public a_3(String token, String appVersion, long timestamp) {
            this.a = token;
            this.b = appVersion;
            this.c = timestamp;
        }

        /** The stored form of a token, or null if it cannot be written. */
        public static String a(long timestamp, String token, String appVersion) {
            try {
                JSONObject json = new JSONObject();
                json.put("token", token);
                json.put("appVersion", appVersion);
                json.put("timestamp", timestamp);
                return json.toString();
            } catch (JSONException e) {
                return null;
            }
        }
    }
}
