/*
 * Adds child checking to the base adapter. The base constructor first builds the shared
 * ExpandableList, and then a CheckedPositionIndexer is created over that same list, which records
 * the flat positions of already checked children.
 */
package app.expandable.adapter;

import app.holder.CheckableChildHolder;
import app.holder.ExpandableHolder;
import app.listener.ChildCheckListener;

import com.welvelix.photoeditor.common.expandablecheckrecyclerview.models.CheckedExpandableGroup;

import java.util.List;

@SuppressWarnings("unused")
public abstract class CheckedExpandableAdapter<GVH extends ExpandableHolder, CCVH extends CheckableChildHolder>
        extends BaseExpandableAdapter<GVH, CCVH> {

    public ChildCheckListener childCheckListener;
    public final CheckedPositionIndexer checkedPositionIndexer;

    public CheckedExpandableAdapter(List<? extends CheckedExpandableGroup> groups) {
        super(groups);
        checkedPositionIndexer = new CheckedPositionIndexer(expandableWrapper, this);
    }
}
