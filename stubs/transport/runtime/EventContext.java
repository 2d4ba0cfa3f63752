// Stand-in for Firebase datatransport's event context, named as merged dispatcher cases name it.
package transport.runtime;

public class EventContext {
}
