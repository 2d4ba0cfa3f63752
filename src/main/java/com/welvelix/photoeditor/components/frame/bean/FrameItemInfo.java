/*
 * Describes one downloadable frame: its id, owning group, thumbnail and zip URLs, lock and publish
 * flags, tag list, and a base URL set after construction. It travels as a Parcelable, where the
 * Parcel constructor must read fields in exactly the order writeToParcel writes them, and it also
 * declares Serializable. All fields except baseUrl are final, so baseUrl is the only state that
 * can change after construction.
 */
package com.welvelix.photoeditor.components.frame.bean;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import java.io.Serializable;
import java.util.List;

public final class FrameItemInfo implements Parcelable, Serializable {
    public static final Creator<FrameItemInfo> CREATOR = new Creator<FrameItemInfo>() {
        @Override
        public FrameItemInfo createFromParcel(Parcel in) {
            return new FrameItemInfo(in);
        }

        @Override
        public FrameItemInfo[] newArray(int size) {
            return new FrameItemInfo[size];
        }
    };

    @NonNull
    private final String guid;
    @NonNull
    private final String groupGuid;
    @NonNull
    private final String thumbUrl;
    @NonNull
    private final String zipUrl;
    private final boolean isLock;
    private final boolean isPublish;
    @NonNull
    private final List<String> tagList;
    /**
     * The public constructor does not set this, so it stays null until setBaseUrl is called.
     * writeString and readString carry a null across a parcel.
     */
    private String baseUrl;

    public FrameItemInfo(@NonNull Parcel in) {
        guid = in.readString();
        groupGuid = in.readString();
        thumbUrl = in.readString();
        zipUrl = in.readString();
        // Booleans travel as single bytes, 1 for true and 0 for false, and any non-zero byte reads
        // back as true.
        isLock = in.readByte() != 0;
        isPublish = in.readByte() != 0;
        // Builds a new ArrayList from the parcel, so the unparceled object holds its own list
        // rather than the sender's.
        tagList = in.createStringArrayList();
        baseUrl = in.readString();
    }

    public FrameItemInfo(@NonNull String guid, @NonNull String groupGuid,
                          @NonNull String thumbUrl, @NonNull String zipUrl,
                          boolean isLock, boolean isPublish, @NonNull List<String> tagList) {
        this.guid = guid;
        this.groupGuid = groupGuid;
        this.thumbUrl = thumbUrl;
        this.zipUrl = zipUrl;
        this.isLock = isLock;
        this.isPublish = isPublish;
        // Keeps the caller's list reference, so later changes to that list show through
        // getTagList.
        this.tagList = tagList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(guid);
        dest.writeString(groupGuid);
        dest.writeString(thumbUrl);
        dest.writeString(zipUrl);
        dest.writeByte((byte) (isLock ? 1 : 0));
        dest.writeByte((byte) (isPublish ? 1 : 0));
        dest.writeStringList(tagList);
        dest.writeString(baseUrl);
    }

    @NonNull
    public String getGroupGuid() {
        return groupGuid;
    }

    @NonNull
    public String getGuid() {
        return guid;
    }

    @NonNull
    public List<String> getTagList() {
        return tagList;
    }

    @NonNull
    public String getThumbUrl() {
        return thumbUrl;
    }

    @NonNull
    public String getZipUrl() {
        return zipUrl;
    }

    public boolean isLock() {
        return isLock;
    }

    public boolean isPublish() {
        return isPublish;
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
    }

}
