/*
 * Builds, once at construction, a list of flat adapter positions for every child whose selected
 * flag is set. Each (group, child) pair goes through Android's packed-position encoding into a
 * recycled ExpandableListPosition. That position is then converted to a flat index from the
 * visible item counts of the groups before it.
 */
package app.expandable.adapter;

import android.widget.ExpandableListView;

import expandablelist.ExpandableList;
import com.welvelix.photoeditor.common.expandablecheckrecyclerview.models.CheckedExpandableGroup;

import java.util.ArrayList;
import java.util.List;

import expandablelist.ExpandableListPosition;

public final class CheckedPositionIndexer{

    public final ExpandableList expandableWrapper;
    public final CheckedExpandableAdapter adapter;
    public final List<Integer> checkedPositions;

    public CheckedPositionIndexer(ExpandableList expandableWrapper,
                                  CheckedExpandableAdapter adapter) {
        this.expandableWrapper = expandableWrapper;
        this.adapter = adapter;

        // Flat positions of all checked children
        List<Integer> tempList = new ArrayList<>();

        // Only groups that are CheckedExpandableGroup instances carry selection flags; other
        // groups are skipped.
        for (int groupPos = 0; groupPos < expandableWrapper.groups.size(); groupPos++) {
            if (expandableWrapper.groups.get(groupPos) instanceof CheckedExpandableGroup) {
                CheckedExpandableGroup checkedExpandableGroup =
                        (CheckedExpandableGroup) expandableWrapper.groups.get(groupPos);
                for (int childPos = 0; childPos < checkedExpandableGroup.getItemCount(); childPos++) {
                    if (checkedExpandableGroup.selectedChildren[childPos]) {
                        long child = ExpandableListView.getPackedPositionForChild(groupPos, childPos);
                        ExpandableListPosition elg;
                        // 0xFFFFFFFF is the packed "null" position
                        if (child == 0xFFFFFFFFL) {
                            elg = null;
                        } else {
                            elg = ExpandableListPosition.getRecycledOrCreate();
                            elg.groupPos = ExpandableListView.getPackedPositionGroup(child);
                            // A position packed with getPackedPositionForChild decodes as a child,
                            // type 1, so this branch records the child index.
                            if (ExpandableListView.getPackedPositionType(child) == 1) {
                                elg.type = 1;
                                elg.childPos = ExpandableListView.getPackedPositionChild(child);
                            } else {
                                elg.type = 2;
                            }
                        }
                        int groupPosition = elg.groupPos;
                        int childPosition = elg.childPos;
                        // Counts every visible row of the earlier groups; the extra 1 below skips
                        // this group's own header row. For example, if group 0 shows 3 rows, child
                        // 1 of group 1 lands at flat position 3 + 1 + 1 = 5.
                        int flatItemIndexWithoutChild = 0;
                        for (int index = 0; index < groupPosition; index++) {
                            flatItemIndexWithoutChild += expandableWrapper.numberOfVisibleItemsInGroup(index);
                        }
                        tempList.add(flatItemIndexWithoutChild + childPosition + 1);
                    }
                }
            }
        }
        // The positions reflect expand states at construction time and are not recomputed later.
        checkedPositions = tempList;
    }
}
