// Stand-in for Firebase Remote Config's fetch metadata store, as merged dispatcher cases read it; only the SDK reaches them.
package com.google.firebase.remoteconfig.internal;

import android.content.SharedPreferences;

import java.util.Date;

public class b_2 {
    /** The time that stands for "never fetched". */
    public static final Date d = new Date(-1L);

    public final SharedPreferences a;
    public final Object b = new Object();

    public b_2(SharedPreferences prefs) {
        this.a = prefs;
    }

    /** Records a failed fetch. */
    public void c() {
        synchronized (b) {
            a.edit().putInt("last_fetch_status", 1).apply();
        }
    }

    /** Records a throttled fetch. */
    public void d() {
        synchronized (b) {
            a.edit().putInt("last_fetch_status", 2).apply();
        }
    }
}
