// Stand-in for Firebase datatransport's event context handed to a backend's decorate step.
package transport.runtime;

public class EventContext {
}
