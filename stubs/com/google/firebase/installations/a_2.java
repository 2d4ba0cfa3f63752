// Stand-in for Firebase Installations' main object as a merged dispatcher case reaches it; only the SDK reaches it.
package com.google.firebase.installations;

public class a_2 {
    /** The lock the SDK takes around installation registration. */
    public static final Object m = new Object();

    public boolean forceRefresh;
    public boolean registered;

    /** Registers the installation locally; no server is asked. */
    public void b(boolean forceRefresh) {
        synchronized (m) {
            this.forceRefresh = forceRefresh;
            this.registered = true;
        }
    }
}
