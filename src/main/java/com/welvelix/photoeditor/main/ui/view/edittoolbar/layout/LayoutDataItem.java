/*
 * Describes one collage layout choice and passes it between Android components as a Parcelable. On
 * top of the SourceItem fields it adds a thumbnail, a hot flag, a layout type, a picture count, a
 * theme id and an order value, all fixed at construction. writeToParcel and the Parcel constructor
 * must handle the same fields in the same order. Each starts with what SourceItem writes or reads,
 * then the fields listed here. Changing or reordering one side alone shifts every later read.
 */
package com.welvelix.photoeditor.main.ui.view.edittoolbar.layout;

import android.os.Parcel;
import android.os.Parcelable;

import com.welvelix.photoeditor.main.model.DownloadState;
import com.welvelix.photoeditor.main.ui.view.edittoolbar.SourceItem;

public class LayoutDataItem extends SourceItem{

    public final String thumb;
    public final boolean isHot;
    public final String layoutType;
    public final int picCount;
    public final int layoutThemeId;
    public final int myOrder;

    public LayoutDataItem(String baseUrl, String subt, String guid, String nick, String path, String thumb, boolean isLocked, boolean isHot, String layoutType, int picCount, int layoutThemeId, int myOrder, boolean showThumb) {
        // The literal true goes to the SourceItem constructor, while every other flag comes from
        // the caller.
        super(baseUrl, subt, guid, nick, path, isLocked, true, showThumb);
        this.thumb = thumb;
        this.isHot = isHot;
        this.layoutType = layoutType;
        this.picCount = picCount;
        this.layoutThemeId = layoutThemeId;
        this.myOrder = myOrder;
    }

    public LayoutDataItem(Parcel in) {
        super(in);
        this.thumb = in.readString();
        this.baseUrl = in.readString();
        this.subt = in.readString();
        this.guid = in.readString();
        this.nick = in.readString();
        this.path = in.readString();
        // Each boolean travels as one byte, and any nonzero byte reads as true, matching the 1 or
        // 0 written below.
        this.isLocked = in.readByte() != 0;
        this.isHot = in.readByte() != 0;
        this.layoutType = in.readString();
        this.picCount = in.readInt();
        this.layoutThemeId = in.readInt();
        this.myOrder = in.readInt();
        this.showThumb = in.readByte()!= 0;

        // A value of -1 means a null downloadState. Any other value is an index into
        // DownloadState.values(), so reordering the enum constants changes which state a written
        // parcel restores to.
        int tmpDownloadState = in.readInt();
        this.downloadState = tmpDownloadState == -1 ? null : DownloadState.values()[tmpDownloadState];
        this.downloadProgress = in.readInt();
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(thumb);
        dest.writeString(baseUrl);
        dest.writeString(subt);
        dest.writeString(guid);
        dest.writeString(nick);
        dest.writeString(path);
        dest.writeByte((byte) (this.isLocked ? 1 : 0));
        dest.writeByte((byte) (this.isHot ? 1 : 0));
        dest.writeString(layoutType);
        dest.writeInt(picCount);
        dest.writeInt(layoutThemeId);
        dest.writeInt(myOrder);
        dest.writeByte((byte) (this.showThumb ? 1 : 0));

        // Writes the ordinal, or -1 for null, so the constructor can rebuild null. For example,
        // the enum's third constant is written as 2.
        dest.writeInt(this.downloadState == null ? -1 : this.downloadState.ordinal());
        dest.writeInt(this.downloadProgress);
    }

    /**
     * Parcel uses this to rebuild items through the Parcel constructor and to size arrays of them.
     */
    public static final Parcelable.Creator<LayoutDataItem> CREATOR = new Parcelable.Creator<LayoutDataItem>() {
        @Override
        public LayoutDataItem createFromParcel(Parcel in) {
            return new LayoutDataItem(in);
        }

        @Override
        public LayoutDataItem[] newArray(int size) {
            return new LayoutDataItem[size];
        }
    };

    @Override
    public final String toString() {
        return "LayoutDataItem{" +
                "thumb='" + thumb + '\'' +
                ", baseUrl='" + baseUrl + '\'' +
                ", subt='" + subt + '\'' +
                ", guid='" + guid + '\'' +
                ", nick='" + nick + '\'' +
                ", path='" + path + '\'' +
                ", isLocked=" + isLocked +
                ", isHot=" + isHot +
                ", layoutType=" + layoutType +
                ", picCount=" + picCount +
                ", layoutThemeId=" + layoutThemeId +
                ", myOrder=" + myOrder +
                ", showThumb=" + showThumb +
                ", downloadState=" + downloadState +
                ", downloadProgress=" + downloadProgress +
                '}';
    }
}
