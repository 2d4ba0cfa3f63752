// Stand-in for Firebase Analytics' connector, as Crashlytics registers with it: one listener per origin, kept locally; analytics sends no events.
package a5;

import java.util.HashMap;
import java.util.Map;

public final class a_2 {
    private final Map<String, b_2> handles = new HashMap<>();

    /** Registers the listener under the origin; null when that origin already has one. */
    public synchronized b_2 g(String origin, Object listener) {
        if (handles.containsKey(origin)) {
            return null;
        }
        b_2 handle = new b_2(origin, listener);
        handles.put(origin, handle);
        return handle;
    }
}
