// Stand-in for Firebase datatransport's scheduler: its backend registry, executor, event store and work scheduler, as merged dispatcher cases read them.
// Only the SDK reaches those cases.
package transport.scheduling;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.logging.Logger;

import persistence.EventStore;
import scheduling.WorkScheduler;
import transport.backend.TransportBackend;

public class Scheduler {
    public static final Logger LOGGER = Logger.getLogger("Scheduler");

    public final Map<String, TransportBackend> backendRegistry = new HashMap<>();
    public final Executor executor;
    public final EventStore eventStore;
    public final WorkScheduler workScheduler;

    public Scheduler(Executor executor, EventStore eventStore, WorkScheduler workScheduler) {
        this.executor = executor;
        this.eventStore = eventStore;
        this.workScheduler = workScheduler;
    }
}
