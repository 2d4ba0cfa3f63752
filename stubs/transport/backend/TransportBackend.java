// Stand-in for Firebase datatransport's backend interface: decorates an event before sending.
package transport.backend;

import transport.runtime.EncodedPayload;
import transport.runtime.EventContext;

public interface TransportBackend {
    EncodedPayload decorate(EventContext eventContext);
}
