// Stand-in for a Firebase datatransport event as the merged dispatcher cases read it; only the SDK reaches them.
package transport;

import java.util.Map;

public class Event {
    private final String transportName;
    private final Integer code;
    private final EventPayload payload;
    private final long eventMillis;
    private final long uptimeMillis;
    private final Map<String, String> metadata;

    public Event(String transportName, Integer code, EventPayload payload, long eventMillis, long uptimeMillis, Map<String, String> metadata) {
        this.transportName = transportName;
        this.code = code;
        this.payload = payload;
        this.eventMillis = eventMillis;
        this.uptimeMillis = uptimeMillis;
        this.metadata = metadata;
    }

    public String getTransportName() {
        return transportName;
    }

    public Integer getCode() {
        return code;
    }

    public EventPayload getPayload() {
        return payload;
    }

    public long getEventMillis() {
        return eventMillis;
    }

    public long getUptimeMillis() {
        return uptimeMillis;
    }

    /**
     * Returns the stored map itself; datatransport's event returns an unmodifiable view.
     */
    public Map<String, String> getMetadata() {
        return metadata;
    }
}
