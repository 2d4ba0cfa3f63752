// Stand-in for Firebase components' EventHandler: told of each event published for its type.
package eventbus;

public interface EventSubscriber<T> {
    void handle(Event<T> event);
}
