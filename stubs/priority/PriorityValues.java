// Stand-in for Firebase datatransport's priority mapping: a priority's stored number.
package priority;

import transport.Destination;

public final class PriorityValues {
    private PriorityValues() {
    }

    public static int toInt(Destination.Priority priority) {
        return priority.ordinal();
    }
}
