// Stand-in for a Firebase datatransport event, named as merged dispatcher cases name it; only the SDK reaches them.
package transport;

public class TransportEvent {
}
