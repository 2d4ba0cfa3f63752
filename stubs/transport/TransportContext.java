// Stand-in for Firebase datatransport's TransportContext, named as merged dispatcher cases name it; only the SDK reaches them.
package transport;

public class TransportContext {
}
