// Stand-in for a Firebase datatransport event context, named as merged dispatcher cases name it; only the SDK reaches them.
package transport;

public class EventContext {
}
