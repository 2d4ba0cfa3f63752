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

    /** The backoff state: failed fetches in a row and the time until which fetches wait. */
    public Backoff a() {
        synchronized (b) {
            return new Backoff(a.getInt("num_failed_fetches", 0), new Date(a.getLong("backoff_end_time_in_millis", -1L)));
        }
    }

    public static final class Backoff {
        public final int a;
        public final Date b;

        public Backoff(int failedFetches, Date backoffEnd) {
            this.a = failedFetches;
            this.b = backoffEnd;
        }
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
