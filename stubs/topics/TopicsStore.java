// Stand-in for Firebase Messaging's topics store: the queue of topic operations waiting to be synced, held in memory.
package topics;

import java.util.ArrayDeque;
import java.util.Deque;

public final class TopicsStore {
    public final Deque<String> operationQueue = new ArrayDeque<>();
}
