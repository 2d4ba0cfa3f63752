/*
 * Mutable position record: ExpandableList fills all three fields after getRecycledOrCreate, and
 * the private constructor makes that the only way to get one.
 */
package expandablelist;

/**
 * A place in an expandable list: its group, and for a child (type 1) its position in the group;
 * a group header is type 2.
 */
public final class ExpandableListPosition {
    /**
     * For a group header childPos is -1.
     */
    public int groupPos;
    public int childPos;
    public int type;

    private ExpandableListPosition() {
    }

    /**
     * No position is handed back for reuse, so each call gives a new one.
     */
    public static ExpandableListPosition getRecycledOrCreate() {
        return new ExpandableListPosition();
    }
}
