// Stand-in for Firebase datatransport's work scheduler: it notes which contexts want an upload and starts no work (nothing is sent).
package scheduling;

import java.util.LinkedHashMap;
import java.util.Map;

import persistence.EventStore;
import transport.Destination;

public class WorkScheduler {
    public final EventStore store;
    /** Each context scheduled, with its attempt number. */
    public final Map<Destination, Integer> scheduled = new LinkedHashMap<>();

    public WorkScheduler(EventStore store) {
        this.store = store;
    }

    public synchronized void schedule(Destination context, int attempt) {
        scheduled.put(context, attempt);
    }

    /** Schedules every context the store holds events for. */
    public Object runScheduling() {
        for (Destination context : store.loadActiveContexts()) {
            schedule(context, 1);
        }
        return null;
    }
}
