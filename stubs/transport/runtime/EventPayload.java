// Stand-in for Firebase datatransport's event payload, named as merged dispatcher cases name it.
package transport.runtime;

public class EventPayload {
}
