// Stand-in for Firebase datatransport's encoded payload: bytes in a named encoding.
package transport;

/**
 * Unlike datatransport's EncodedPayload, defines no content equals.
 */
public final class EventPayload {
    public final PayloadEncoding encoding;
    public final byte[] bytes;

    public EventPayload(PayloadEncoding encoding, byte[] bytes) {
        if (encoding == null) {
            throw new NullPointerException("encoding is null");
        }
        if (bytes == null) {
            throw new NullPointerException("bytes is null");
        }
        this.encoding = encoding;
        this.bytes = bytes;
    }
}
