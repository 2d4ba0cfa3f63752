/*
 * Maps between the flat row positions a RecyclerView uses and group/child positions by walking the
 * groups in order and summing the visible rows of each.
 */
package expandablelist;

import com.welvelix.photoeditor.common.expandablecheckrecyclerview.models.ExpandableGroup;

import java.util.List;

/**
 * The groups of an expandable list with the expanded state of each, and the mapping between flat
 * adapter positions and (group, child) positions. A group row counts as one item; an expanded
 * group adds one item per child.
 */
public final class ExpandableList {

    public final List<? extends ExpandableGroup> groups;

    /** Indexed like groups; every group starts collapsed. */
    public final boolean[] expandedGroupIndexes;

    public ExpandableList(List<? extends ExpandableGroup> groups) {
        this.groups = groups;
        // Sized once from the group count, so the group list has to keep its size afterwards.
        this.expandedGroupIndexes = new boolean[groups.size()];
    }

    /** 1 for a collapsed group, 1 plus its child count for an expanded one. */
    public int numberOfVisibleItemsInGroup(int group) {
        if (expandedGroupIndexes[group]) {
            return groups.get(group).getItemCount() + 1;
        }
        return 1;
    }

    /**
     * The group row gives type 2 with child -1, a child row type 1 with its index in the group. A
     * position past the last visible row throws.
     */
    public ExpandableListPosition getUnflattenedPosition(int flatPos) {
        // Example: group 0 is expanded with 2 children and group 1 is collapsed. Position 2: group
        // 0 has 3 rows and 2 < 3, so it is child 1 of group 0. Position 3: 3 minus 3 leaves 0 in
        // group 1, which is its header.
        int adapted = flatPos;
        for (int i = 0; i < groups.size(); i++) {
            int groupItemCount = numberOfVisibleItemsInGroup(i);
            if (adapted == 0) {
                return obtain(2, i, -1);
            } else if (adapted < groupItemCount) {
                return obtain(1, i, adapted - 1);
            }
            adapted -= groupItemCount;
        }
        throw new RuntimeException("Unknown state");
    }

    /** Flat position of the group row of the given position's group. */
    public int getFlattenedGroupIndex(ExpandableListPosition listPosition) {
        int runningTotal = 0;
        // Sums the rows of the groups before this one; in the example above, group 1's header is
        // at 3.
        for (int i = 0; i < listPosition.groupPos; i++) {
            runningTotal += numberOfVisibleItemsInGroup(i);
        }
        return runningTotal;
    }

    /** Flat position of the group's row; the group is found with equals(). */
    public int getFlattenedGroupIndex(ExpandableGroup group) {
        // A group that is not in the list gives -1, the loop does not run, and the result is 0.
        int groupIndex = groups.indexOf(group);
        int runningTotal = 0;
        for (int i = 0; i < groupIndex; i++) {
            runningTotal += numberOfVisibleItemsInGroup(i);
        }
        return runningTotal;
    }

    public ExpandableGroup getExpandableGroup(ExpandableListPosition listPosition) {
        return groups.get(listPosition.groupPos);
    }

    private static ExpandableListPosition obtain(int type, int groupPos, int childPos) {
        // Every call creates a new object, so returned positions are never shared between callers.
        ExpandableListPosition position = ExpandableListPosition.getRecycledOrCreate();
        position.type = type;
        position.groupPos = groupPos;
        position.childPos = childPos;
        return position;
    }
}
