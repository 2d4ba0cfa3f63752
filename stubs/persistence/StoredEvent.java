// Stand-in for Firebase datatransport's persisted event: its row id, its context and the event.
package persistence;

import transport.Destination;
import transport.Event;

public final class StoredEvent {
    public final long id;
    public final Destination context;
    public final Event event;

    public StoredEvent(long id, Destination context, Event event) {
        this.id = id;
        this.context = context;
        this.event = event;
    }
}
