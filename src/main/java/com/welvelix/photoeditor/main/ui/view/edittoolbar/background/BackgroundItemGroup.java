/*
 * Holds one background group as it arrives from JSON and as it is passed between Android
 * components in a Parcel. Gson fills the annotated fields from keys such as url_banner and
 * child_path. The full constructor builds a group in code, and the Parcel constructor rebuilds one
 * from what writeToParcel produced. Both parcel methods first defer to SourceItem, then handle
 * this class's fields, then the inherited fields, in one fixed sequence that the reader has to
 * follow exactly.
 */
package com.welvelix.photoeditor.main.ui.view.edittoolbar.background;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import com.welvelix.photoeditor.main.model.DownloadState;
import com.welvelix.photoeditor.main.ui.view.edittoolbar.SourceItem;

import java.util.List;

@Keep
public class BackgroundItemGroup extends SourceItem {
    /**
     * Android finds this public static CREATOR field when unparcelling; newArray only allocates
     * the array, so its elements start as null.
     */
    public static final Creator<BackgroundItemGroup> CREATOR = new Creator<BackgroundItemGroup>() {
        @Override
        public BackgroundItemGroup createFromParcel(Parcel in) {
            return new BackgroundItemGroup(in);
        }

        @Override
        public BackgroundItemGroup[] newArray(int size) {
            return new BackgroundItemGroup[size];
        }
    };
    private boolean isLocalSource;
    private boolean isRecommend;

    private boolean isNeedShow;
    /**
     * The type travels through a Parcel as its ordinal, so reordering the BackgroundType constants
     * changes which constant a given number decodes to.
     */
    private BackgroundType type;
    @SerializedName("url_banner")
    private String urlBanner;
    @SerializedName("url_big_thumb")
    private String urlBigThumb;
    @SerializedName("url_small_thumb")
    private String urlSmallThumb;
    @SerializedName("child_path")
    private List<String> backgroundChildPaths;
    @SerializedName("tags")
    private List<String> tagValue;

    public BackgroundItemGroup(boolean isLocalSource, boolean isRecommend, boolean isNeedShow, BackgroundType type, String baseUrl, String subt, String guid, String nick, String path, String urlBanner, String urlBigThumb, String urlSmallThumb, List<String> backgroundChildPaths, List<String> tagValue, boolean isNew, boolean isHot, boolean isMember) {
        super(baseUrl, subt, guid, nick, path, isNew, isHot, isMember);
        this.isLocalSource = isLocalSource;
        this.isRecommend = isRecommend;
        this.isNeedShow = isNeedShow;
        this.type = type;
        this.urlBanner = urlBanner;
        this.urlBigThumb = urlBigThumb;
        this.urlSmallThumb = urlSmallThumb;
        this.backgroundChildPaths = backgroundChildPaths;
        this.tagValue = tagValue;
    }

    /**
     * Leaves every field at its default value; Gson can use this constructor and then fill the
     * fields from JSON.
     */
    public BackgroundItemGroup() {
    }

    /**
     * Reads values in exactly the order writeToParcel writes them, starting after super(in).
     * Adding, removing or moving a field on one side without the other shifts every later read.
     */
    public BackgroundItemGroup(Parcel in) {
        super(in);
        isLocalSource = in.readByte() != 0;
        isRecommend = in.readByte() != 0;
        isNeedShow = in.readByte() != 0;
        int tmpType = in.readInt();
        // -1 marks a null type, matching writeToParcel; any other value indexes values(), so an
        // out-of-range number throws.
        type = tmpType == -1 ? null : BackgroundType.values()[tmpType];
        urlBanner = in.readString();
        urlBigThumb = in.readString();
        urlSmallThumb = in.readString();
        // createStringArrayList gives back null when a null list was written, so both lists may be
        // null after unparcelling.
        backgroundChildPaths = in.createStringArrayList();
        tagValue = in.createStringArrayList();

        baseUrl = in.readString();
        subt = in.readString();
        guid = in.readString();
        nick = in.readString();
        path = in.readString();
        isLocked = in.readByte() != 0;
        showThumb = in.readByte() != 0;
        int downloadStateOrdinal = in.readInt();
        downloadState = downloadStateOrdinal == -1 ? null : DownloadState.values()[downloadStateOrdinal];
    }

    public boolean isLocalSource() {
        return isLocalSource;
    }

    public boolean isRecommend() {
        return isRecommend;
    }

    public boolean isNeedShow() {
        return isNeedShow;
    }

    public BackgroundType getType() {
        return type;
    }

    public String getUrlBanner() {
        return urlBanner;
    }

    public String getUrlBigThumb() {
        return urlBigThumb;
    }

    public String getUrlSmallThumb() {
        return urlSmallThumb;
    }

    /**
     * Returns the stored list itself, so a caller that changes it changes this group.
     */
    public List<String> getBackgroundChildPaths() {
        return backgroundChildPaths;
    }

    public List<String> getTagValue() {
        return tagValue;
    }

    @Override
    public String toString() {
        return "BackgroundItemGroup{" +
                "isLocalSource=" + isLocalSource +
                ", isRecommend=" + isRecommend +
                ", isNeedShow=" + isNeedShow +
                ", type=" + type +
                ", urlBanner='" + urlBanner + '\'' +
                ", urlBigThumb='" + urlBigThumb + '\'' +
                ", urlSmallThumb='" + urlSmallThumb + '\'' +
                ", backgroundChildPaths=" + backgroundChildPaths +
                ", tagValue=" + tagValue +
                ", baseUrl='" + baseUrl + '\'' +
                ", subt='" + subt + '\'' +
                ", guid='" + guid + '\'' +
                ", nick='" + nick + '\'' +
                ", path='" + path + '\'' +
                ", isLocked=" + isLocked +
                ", showThumb=" + showThumb +
                ", downloadState=" + downloadState +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Booleans go out as one byte each, 1 for true, and enums as their ordinal or -1 for null. For
     * example, isRecommend true with type null writes byte 1 and then int -1.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeByte(isLocalSource ? (byte) 1 : (byte) 0);
        dest.writeByte(isRecommend ? (byte) 1 : (byte) 0);
        dest.writeByte(isNeedShow ? (byte) 1 : (byte) 0);
        dest.writeInt(type == null ? -1 : type.ordinal());
        dest.writeString(urlBanner);
        dest.writeString(urlBigThumb);
        dest.writeString(urlSmallThumb);
        dest.writeStringList(backgroundChildPaths);
        dest.writeStringList(tagValue);

        dest.writeString(baseUrl);
        dest.writeString(subt);
        dest.writeString(guid);
        dest.writeString(nick);
        dest.writeString(path);
        dest.writeByte(isLocked ? (byte) 1 : (byte) 0);
        dest.writeByte(showThumb ? (byte) 1 : (byte) 0);
        dest.writeInt(downloadState == null ? -1 : downloadState.ordinal());
    }
}
