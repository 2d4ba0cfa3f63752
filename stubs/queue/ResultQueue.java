// Stand-in for Firebase components' LazySet: values not yet resolved wait in pendingResults until results exists.
package queue;

import java.util.Collections;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import result.PendingResult;

public final class ResultQueue<T> {
    public final Set<PendingResult<T>> pendingResults = Collections.newSetFromMap(new ConcurrentHashMap<>());
    public volatile Set<T> results = null;
}
