package com.welvelix.photoeditor.common.expandablecheckrecyclerview.models;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Expandable Group with single check functionality,
 * you can select only one child at the time.
 */
public class SingleCheckExpandableGroup extends CheckedExpandableGroup {

    public SingleCheckExpandableGroup(Parcel in) {
        super(in);
    }

    /**
     * When selecting, unselects all children and selects the given one.
     *
     * @param childIndex Index of child item.
     */
    @Override
    public final void setChildSelected(int childIndex, boolean selected) {
        if (selected) {
            for (int i = 0; i < getItemCount(); i++) {
                selectedChildren[i] = false;
            }
            selectedChildren[childIndex] = true;
        }
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }

    public static final Parcelable.Creator<SingleCheckExpandableGroup> CREATOR =
            new Parcelable.Creator<SingleCheckExpandableGroup>() {
                @Override
                public SingleCheckExpandableGroup createFromParcel(Parcel source) {
                    return new SingleCheckExpandableGroup(source);
                }

                @Override
                public SingleCheckExpandableGroup[] newArray(int size) {
                    return new SingleCheckExpandableGroup[size];
                }
            };
}
