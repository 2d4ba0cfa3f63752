// Stand-in for Firebase Messaging's token store, used by merged dispatcher cases; only the SDK reaches them.
package com.google.firebase.messaging;

public class a_2 {
    public static class a_3 {
    }
}
