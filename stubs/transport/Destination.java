// Stand-in for Firebase datatransport's event destination, named as merged dispatcher cases name it; only the SDK reaches them.
package transport;

public class Destination {
}
