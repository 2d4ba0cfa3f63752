// Stand-in for Firebase Remote Config's fetch metadata, used by merged dispatcher cases; only the SDK reaches them.
package com.google.firebase.remoteconfig.internal;

public class b_2 {
}
