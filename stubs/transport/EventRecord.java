// Stand-in for a Firebase datatransport event read back from storage, with its builder, as the merged dispatcher cases name it.
package transport;

import java.util.Map;

public final class EventRecord extends Event {
    EventRecord(Builder b) {
        super(b.name, b.code, b.payload, b.eventTime, b.uptime, b.metadata);
    }

    public static final class Builder {
        public String name;
        public Integer code;
        public EventPayload payload;
        public long eventTime;
        public long uptime;
        public Map<String, String> metadata;

        public Builder setName(String name) {
            if (name == null) {
                throw new NullPointerException("Null transportName");
            }
            this.name = name;
            return this;
        }

        public Builder setPayload(EventPayload payload) {
            if (payload == null) {
                throw new NullPointerException("Null encodedPayload");
            }
            this.payload = payload;
            return this;
        }

        /**
         * Event and uptime times are not required and default to 0; datatransport's builder also
         * fails when either is unset.
         */
        public EventRecord build() {
            if (name == null || payload == null || metadata == null) {
                throw new IllegalStateException("Missing required properties");
            }
            return new EventRecord(this);
        }
    }
}
