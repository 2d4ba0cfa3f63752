// Stand-in for Firebase datatransport's work initializer: the store and the scheduler its case reads.
package scheduler;

import persistence.EventStore;
import scheduling.WorkScheduler;

public final class WorkRescheduler {
    public final EventStore store;
    public final WorkScheduler scheduler;

    public WorkRescheduler(EventStore store, WorkScheduler scheduler) {
        this.store = store;
        this.scheduler = scheduler;
    }
}
