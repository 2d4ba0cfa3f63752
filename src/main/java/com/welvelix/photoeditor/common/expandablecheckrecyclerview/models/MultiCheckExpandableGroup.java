/*
 * Lets several children of a checked expandable group be selected together. Each child's flag
 * lives independently in the inherited selectedChildren array. CREATOR rebuilds a group from a
 * Parcel through the parcel constructor.
 */
package com.welvelix.photoeditor.common.expandablecheckrecyclerview.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Expandable Group with multiple check functionality,
 * you can select as many children as you want.
 */
public class MultiCheckExpandableGroup extends CheckedExpandableGroup {

    public MultiCheckExpandableGroup(List items) {
        super(items);
    }

    public MultiCheckExpandableGroup(Parcel in) {
        super(in);
    }

    @Override
    public final void setChildSelected(int childIndex, boolean selected) {
        if (selected) {
            selectedChildren[childIndex] = true;
        } else {
            selectedChildren[childIndex] = false;
        }
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // Only the superclass state is written, which is exactly what the Parcel constructor reads
        // back through super(in).
        super.writeToParcel(dest, flags);
    }

    /**
     * Android looks up this static CREATOR field by name when unparceling, so it must stay public
     * and named as is.
     */
    public static final Parcelable.Creator<MultiCheckExpandableGroup> CREATOR =
            new Parcelable.Creator<MultiCheckExpandableGroup>() {
                @Override
                public MultiCheckExpandableGroup createFromParcel(Parcel source) {
                    return new MultiCheckExpandableGroup(source);
                }

                @Override
                public MultiCheckExpandableGroup[] newArray(int size) {
                    return new MultiCheckExpandableGroup[size];
                }
            };
}
