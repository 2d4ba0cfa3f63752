/*
 * Holds the child items and writes them to a parcel as a presence byte, then the first item's
 * class name, then the list; the parcel constructor reads them back in that order.
 */
package com.welvelix.photoeditor.common.expandablecheckrecyclerview.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * A group of an expandable list: a header row over its child items.
 */
public class ExpandableGroup<T> implements Parcelable {

    public List<T> items;

    public ExpandableGroup(List<T> items) {
        this.items = items;
    }

    protected ExpandableGroup(Parcel in) {
        // The items are written with the name of their class, whose loader reads them back.
        if (in.readByte() == 0x01) {
            items = new ArrayList<>();
            String className = in.readString();
            ClassLoader loader;
            try {
                loader = Class.forName(className).getClassLoader();
            } catch (ClassNotFoundException e) {
                // An unknown class name falls back to this class's own loader.
                loader = getClass().getClassLoader();
            }
            in.readList(items, loader);
        } else {
            items = null;
        }
    }

    /**
     * A null list counts as zero items.
     */
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Null and empty both write a 0 byte, so an empty list is read back as null.
        if (items == null || items.isEmpty()) {
            dest.writeByte((byte) 0x00);
            return;
        }
        dest.writeByte((byte) 0x01);
        // Only the first item's class is recorded, and the reader uses that class's loader for
        // every item.
        dest.writeString(items.get(0).getClass().getName());
        dest.writeList(items);
    }

    /**
     * Always builds a plain ExpandableGroup, whatever subclass was written.
     */
    public static final Parcelable.Creator<ExpandableGroup> CREATOR =
            new Parcelable.Creator<ExpandableGroup>() {
                @Override
                public ExpandableGroup createFromParcel(Parcel source) {
                    return new ExpandableGroup(source);
                }

                @Override
                public ExpandableGroup[] newArray(int size) {
                    return new ExpandableGroup[size];
                }
            };
}
