// Stand-in for Firebase Messaging's topic operation: subscribe ("S") or unsubscribe ("U") a topic, as stored in the queue.
package topics;

public final class TopicOperation {
    public final String operation;
    public final String topic;
    public final String serialized;

    /**
     * Accepts any topic as given, whereas Firebase Messaging strips a /topics/ prefix and rejects
     * invalid topic names.
     */
    public TopicOperation(String operation, String topic) {
        this.operation = operation;
        this.topic = topic;
        this.serialized = operation + "!" + topic;
    }

    /** The operation a serialized entry stands for, or null when the entry is not one. */
    public static TopicOperation from(String serialized) {
        String[] parts = serialized.split("!", -1);
        return parts.length == 2 ? new TopicOperation(parts[0], parts[1]) : null;
    }
}
