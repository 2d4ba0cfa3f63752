/*
 * Holds one vote candidate's id and cover URL plus a mutable selected flag, and moves all three
 * through a Parcel. writeToParcel writes id, coverUrl, then selected as a byte, and the Parcel
 * constructor reads them back in that same order, so the two must change together.
 */
package com.welvelix.photoeditor.more.vote.bean;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

public class VoteImageItem implements Parcelable {
    public final String id;
    public final String coverUrl;
    public boolean selected;
    /**
     * selected starts false here; only the Parcel constructor can restore a true value.
     */
    public VoteImageItem(String id, String coverUrl) {
        this.id = id;
        this.coverUrl = coverUrl;
    }

    public VoteImageItem(Parcel in) {
        id = in.readString();
        coverUrl = in.readString();
        // Any nonzero byte reads as true; writeToParcel only ever writes 1 or 0.
        selected = in.readByte() != 0;
    }

    public static final Creator<VoteImageItem> CREATOR = new Creator<VoteImageItem>() {
        @Override
        public VoteImageItem createFromParcel(Parcel in) {
            return new VoteImageItem(in);
        }

        @Override
        public VoteImageItem[] newArray(int size) {
            return new VoteImageItem[size];
        }
    };

    @NonNull
    @Override
    public final String toString() {
        return "\nVoteImageItem{" +
                "id=" + id +
                ", coverUrl='" + coverUrl + '\'' +
                ", selected='" + selected + '\'' +
                '}'+
                "\n";
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(coverUrl);
        dest.writeByte((byte) (selected ? 1 : 0));
    }
}
