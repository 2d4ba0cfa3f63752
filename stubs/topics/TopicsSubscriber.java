// Stand-in for Firebase Messaging's topics subscriber: queued topic operations are applied to a local set of topics; nothing reaches a server.
package topics;

import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class TopicsSubscriber {
    public final TopicsStore store;
    /** The topics this device is subscribed to. */
    public final Set<String> topics = new LinkedHashSet<>();
    private final Map<String, List<TaskCompletionSource<Void>>> pending = new HashMap<>();

    public TopicsSubscriber(TopicsStore store) {
        this.store = store;
    }

    public void addPendingOperation(TopicOperation operation, TaskCompletionSource<Void> source) {
        synchronized (pending) {
            List<TaskCompletionSource<Void>> sources = pending.get(operation.serialized);
            if (sources == null) {
                sources = new ArrayList<>();
                pending.put(operation.serialized, sources);
            }
            sources.add(source);
        }
    }

    /** Applies every queued operation in order and completes the tasks waiting on it. */
    public void syncIfNeeded() {
        // This stub never fails or retries: every entry is removed and its tasks succeed.
        // Firebase's subscriber sends each operation to the server and stops syncing at a failure.
        while (true) {
            String entry;
            synchronized (store) {
                entry = store.operationQueue.poll();
            }
            if (entry == null) {
                return;
            }
            TopicOperation operation = TopicOperation.from(entry);
            if (operation != null) {
                synchronized (topics) {
                    if ("S".equals(operation.operation)) {
                        topics.add(operation.topic);
                    } else if ("U".equals(operation.operation)) {
                        topics.remove(operation.topic);
                    }
                }
            }
            List<TaskCompletionSource<Void>> sources;
            synchronized (pending) {
                sources = pending.remove(entry);
            }
            if (sources != null) {
                for (TaskCompletionSource<Void> source : sources) {
                    source.trySetResult(null);
                }
            }
        }
    }
}
