// Stand-in for Firebase datatransport's event context as a merged dispatcher case passes it on; only the SDK reaches it.
package transport;

public class EventContext extends Destination {
    public EventContext(String backendName, Priority priority, byte[] extras) {
        super(backendName, priority, extras);
    }
}
