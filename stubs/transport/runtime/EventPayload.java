// Stand-in for Firebase datatransport's event to schedule: which backend it goes to.
package transport.runtime;

public class EventPayload {
    private final String backendName;

    public EventPayload(String backendName) {
        this.backendName = backendName;
    }

    public String getBackendName() {
        return backendName;
    }
}
