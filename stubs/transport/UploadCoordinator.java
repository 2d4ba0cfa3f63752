// Stand-in for Firebase datatransport's upload coordinator: the event store and work scheduler merged dispatcher cases use; only the SDK reaches them.
package transport;

public class UploadCoordinator {
    public interface Store {
        void record(Iterable events);
    }

    /** Schedules the next upload attempt for a destination. */
    public interface WorkScheduler {
        void schedule(Destination destination, int attempt);
    }

    public final Store eventStore;
    public final WorkScheduler scheduler;

    public UploadCoordinator(Store eventStore, WorkScheduler scheduler) {
        this.eventStore = eventStore;
        this.scheduler = scheduler;
    }
}
