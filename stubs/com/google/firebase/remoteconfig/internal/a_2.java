// Stand-in for Firebase Remote Config's fetch handler internals that merged dispatcher cases call; only the SDK reaches them.
package com.google.firebase.remoteconfig.internal;

public class a_2 {
    public static class a_3 {
    }
}
