// Stand-in for Firebase Performance's RemoteConfigManager internals that merged dispatcher cases call; only the SDK reaches them.
package com.google.firebase.perf.config;

public class RemoteConfigManager {
}
