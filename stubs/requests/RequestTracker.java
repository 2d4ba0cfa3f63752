// Stand-in for Firebase Messaging's request deduplicator: the token requests in flight, by scope.
package requests;

import com.google.android.gms.tasks.Task;

import java.util.HashMap;
import java.util.Map;

public final class RequestTracker {
    public final Map<String, Task<?>> pending = new HashMap<>();
}
