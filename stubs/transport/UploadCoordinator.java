// Stand-in for Firebase datatransport's upload coordinator: the event store a merged dispatcher case records into; only the SDK reaches it.
package transport;

public class UploadCoordinator {
    public interface Store {
        void record(Iterable events);
    }

    public final Store eventStore;

    public UploadCoordinator(Store eventStore) {
        this.eventStore = eventStore;
    }
}
