// Stand-in for Firebase datatransport's uploader: the event and metrics stores its cases read; it uploads nothing.
package upload;

import persistence.EventStore;

public final class EventUploader {
    public final EventStore eventStore;
    public final EventStore metricsStore;

    public EventUploader(EventStore eventStore, EventStore metricsStore) {
        this.eventStore = eventStore;
        this.metricsStore = metricsStore;
    }
}
