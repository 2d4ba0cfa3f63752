// Stand-in for a Firebase datatransport event as a merged dispatcher case passes it on; only the SDK reaches it.
package transport;

import java.util.Map;

public class TransportEvent extends Event {
    public TransportEvent(String transportName, Integer code, EventPayload payload, long eventMillis, long uptimeMillis, Map<String, String> metadata) {
        super(transportName, code, payload, eventMillis, uptimeMillis, metadata);
    }
}
