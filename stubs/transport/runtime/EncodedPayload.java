// Stand-in for Firebase datatransport's encoded payload, named as merged dispatcher cases name it.
package transport.runtime;

public class EncodedPayload {
}
