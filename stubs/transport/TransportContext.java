// Stand-in for Firebase datatransport's TransportContext as a merged dispatcher case passes it on; only the SDK reaches it.
package transport;

public class TransportContext extends Destination {
    public TransportContext(String backendName, Priority priority, byte[] extras) {
        super(backendName, priority, extras);
    }
}
