// Stand-in for a Firebase datatransport stored event, named as merged dispatcher cases name it; only the SDK reaches them.
package transport;

public class EventRecord {
    public static class Builder {
    }
}
