/*
 * Adds one check flag per child to a group and carries the flags through a parcel after the
 * group's own data.
 */
package com.welvelix.photoeditor.common.expandablecheckrecyclerview.models;

import android.os.Parcel;

import java.util.List;

/**
 * An expandable group whose children can be checked; selectedChildren holds the check state of
 * each child by its index. Subclasses say how a check changes the others.
 */
public abstract class CheckedExpandableGroup extends ExpandableGroup {

    public boolean[] selectedChildren;

    public CheckedExpandableGroup(List items) {
        super(items);
        // One flag per item, all false at first.
        selectedChildren = new boolean[items.size()];
    }

    protected CheckedExpandableGroup(Parcel in) {
        super(in);
        // Read after the group's data and sized from the stored count, matching the order
        // writeToParcel uses.
        selectedChildren = new boolean[in.readInt()];
        in.readBooleanArray(selectedChildren);
    }

    public abstract void setChildSelected(int childIndex, boolean selected);

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(selectedChildren.length);
        dest.writeBooleanArray(selectedChildren);
    }
}
