// Stand-in for Firebase Performance's RemoteConfigManager, as merged dispatcher cases reach it; only the SDK reaches them.
package com.google.firebase.perf.config;

public class RemoteConfigManager {
    public boolean fetchInProgress;
    public Exception lastFetchError;

    /** A fetch finished. */
    public static void a(RemoteConfigManager manager, Boolean activated) {
        manager.fetchInProgress = false;
    }

    /** A fetch failed. */
    public static void b(RemoteConfigManager manager, Exception error) {
        manager.fetchInProgress = false;
        manager.lastFetchError = error;
    }
}
