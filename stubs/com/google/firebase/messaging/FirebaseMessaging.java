// Stand-in for Firebase Cloud Messaging: gives a token made on this machine, subscribes to nothing remote.
package com.google.firebase.messaging;

import android.content.Context;
import android.content.pm.PackageManager;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.UUID;

/**
 * getToken completes at once with a token built from a random UUID and held only in memory, so
 * each process gets a new one. Firebase Messaging gets its token from the FCM service and keeps
 * it.
 */
public final class FirebaseMessaging {
    private static final FirebaseMessaging INSTANCE = new FirebaseMessaging();

    /** The token store, once made; merged dispatcher cases of the SDK read it. */
    public static com.google.firebase.messaging.a_2 o;

    /** The Firebase app it belongs to; merged dispatcher cases of the SDK read it. */
    public final com.google.firebase.FirebaseApp a = com.google.firebase.FirebaseApp.getInstance();

    /** The application context, once known; merged dispatcher cases of the SDK read it. */
    public Context d_3;

    /** The app's version data, as merged dispatcher cases of the SDK read it. */
    public final Metadata l = new Metadata();

    /** The auto-init setting, as merged dispatcher cases of the SDK read it. */
    public final a_2 g = new a_2();

    private String token;
    private boolean autoInitEnabled = true;

    private FirebaseMessaging() {
    }

    public static FirebaseMessaging getInstance() {
        return INSTANCE;
    }

    public synchronized Task<String> getToken() {
        return Tasks.forResult(a());
    }

    /** The token store for the given context (kept in the app's own preferences on this machine). */
    public static synchronized com.google.firebase.messaging.a_2 d(Context context) {
        if (o == null) {
            o = new com.google.firebase.messaging.a_2(context.getSharedPreferences("com.google.android.gms.appid", Context.MODE_PRIVATE));
        }
        return o;
    }

    /** The token, made on this machine. */
    public synchronized String a() {
        if (token == null) {
            token = "local-" + UUID.randomUUID().toString().replace("-", "");
        }
        return token;
    }

    public boolean isAutoInitEnabled() {
        return g.c != null ? g.c : autoInitEnabled && a.h();
    }

    /** The app's version data. */
    public final class Metadata {
        /** The app's version code, from its package; null if the package is not found. */
        public String getVersion() {
            try {
                return String.valueOf(d_3.getPackageManager().getPackageInfo(d_3.getPackageName(), 0).versionCode);
            } catch (PackageManager.NameNotFoundException e) {
                return null;
            }
        }
    }

    /** The auto-init setting: an explicit value in c, else the default. */
    public static final class a_2 {
        public Boolean c;
        private boolean initialized;

        /** Reads the setting once. */
        public synchronized void a() {
            initialized = true;
        }
    }
}
