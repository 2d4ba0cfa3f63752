// Stand-in for the Facebook SDK's AppEventsLogger: accepts app events and a user id, keeps them in memory, sends nothing.
package com.facebook.appevents;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;

public class AppEventsLogger {
    private static volatile String userId;
    private static volatile boolean activated;

    private final Context context;
    private String lastEventName;

    private AppEventsLogger(Context context) {
        this.context = context;
    }

    public static AppEventsLogger newLogger(Context context) {
        return new AppEventsLogger(context);
    }

    public static void activateApp(Application application, String applicationId) {
        activated = true;
    }

    public static void setUserID(String id) {
        userId = id;
    }

    public void logEvent(String eventName, Bundle parameters) {
        lastEventName = eventName;
    }

    public void flush() {
    }
}
