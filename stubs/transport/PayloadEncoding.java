// Stand-in for Firebase datatransport's payload encoding name.
package transport;

public class PayloadEncoding {
}
