// Stand-in for Firebase datatransport's transport context as a stored destination: backend, priority and extras.
package transport;

/**
 * Unlike datatransport's TransportContext, defines no equals, so destinations with the same fields
 * are not equal.
 */
public class Destination {
    public enum Priority {
        DEFAULT,
        VERY_LOW,
        HIGHEST
    }

    private final String backendName;
    private final Priority priority;
    private final byte[] extras;

    public Destination(String backendName, Priority priority, byte[] extras) {
        this.backendName = backendName;
        this.priority = priority;
        this.extras = extras;
    }

    public String getBackendName() {
        return backendName;
    }

    public Priority getPriority() {
        return priority;
    }

    public byte[] getExtras() {
        return extras;
    }
}
