// Stand-in for Firebase datatransport's decorated event, as a backend returns it from decorate.
package transport.runtime;

public class EncodedPayload {
    public final EventContext context;

    public EncodedPayload(EventContext context) {
        this.context = context;
    }
}
