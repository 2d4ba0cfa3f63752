/*
 * Immutable value holding a frame group's id, display name and thumbnail URL, passed between
 * Android components as a Parcelable. writeToParcel and the Parcel constructor must handle the
 * three strings in the same order, so adding a field means changing both together. equals and
 * hashCode use the same three fields, so they stay consistent with each other.
 */
package com.welvelix.photoeditor.components.frame.bean;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import java.util.Objects;

public final class FrameGroupInfo implements Parcelable {

    /**
     * Reads in the order writeToParcel writes: groupGuid, groupName, thumbUrl. A reordering on
     * either side swaps the values silently.
     */
    public FrameGroupInfo(@NonNull Parcel in) {
        groupGuid = in.readString();
        groupName = in.readString();
        thumbUrl = in.readString();
    }

    public static final Creator<FrameGroupInfo> CREATOR = new Creator<FrameGroupInfo>() {
        @NonNull
        @Override
        public FrameGroupInfo createFromParcel(@NonNull Parcel in) {
            return new FrameGroupInfo(in);
        }

        @NonNull
        @Override
        public FrameGroupInfo[] newArray(int size) {
            return new FrameGroupInfo[size];
        }
    };

    @NonNull
    public final String groupGuid;
    @NonNull
    public final String groupName;
    @NonNull
    public final String thumbUrl;

    public FrameGroupInfo(@NonNull String groupGuid, @NonNull String groupName, @NonNull String thumbUrl) {
        this.groupGuid = groupGuid;
        this.groupName = groupName;
        this.thumbUrl = thumbUrl;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        dest.writeString(groupGuid);
        dest.writeString(groupName);
        dest.writeString(thumbUrl);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // The classes must match exactly, so only another FrameGroupInfo with all three strings
        // equal counts as equal.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        FrameGroupInfo that = (FrameGroupInfo) o;
        return groupGuid.equals(that.groupGuid)
                && groupName.equals(that.groupName)
                && thumbUrl.equals(that.thumbUrl);
    }

    @Override
    public int hashCode() {
        return Objects.hash(groupGuid, groupName, thumbUrl);
    }
}
