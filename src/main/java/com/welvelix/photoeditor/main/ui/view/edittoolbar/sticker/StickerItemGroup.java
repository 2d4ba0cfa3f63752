/*
 * Holds one sticker pack's metadata, filled from JSON through Gson, where the SerializedName keys
 * map the snake_case JSON names onto these fields. The same object is passed between Android
 * components as a Parcelable. Inherited SourceItem fields (base URL, guid, path, lock and
 * thumbnail flags, download state) come from the superclass or the all-field constructor. This
 * class adds banner and thumbnail URLs, child sticker paths, tags, a background color and two
 * display flags. The Parcel constructor and writeToParcel must read and write the same fields in
 * the same order, because a Parcel stores no field names.
 */
package com.welvelix.photoeditor.main.ui.view.edittoolbar.sticker;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;
import com.welvelix.photoeditor.main.model.DownloadState;
import com.welvelix.photoeditor.main.ui.view.edittoolbar.SourceItem;

import java.util.List;

/**
 * Keep stops code shrinking from removing or renaming the class and its fields, so Gson's
 * reflective field mapping still finds them.
 */
@Keep
public class StickerItemGroup extends SourceItem {
    /**
     * This is the Parcelable rebuild entry point. createFromParcel delegates to the Parcel
     * constructor, and newArray only allocates an empty typed array.
     */
    public static final Creator<StickerItemGroup> CREATOR = new Creator<StickerItemGroup>() {
        @Override
        public StickerItemGroup createFromParcel(Parcel source) {
            return new StickerItemGroup(source);
        }

        @Override
        public StickerItemGroup[] newArray(int size) {
            return new StickerItemGroup[size];
        }
    };

    private boolean isRecommend;

    private boolean isNeedShow;

    private String nickSubtitle;

    @SerializedName("url_banner")
    private String urlBanner;

    @SerializedName("url_big_thumb")
    private String urlBigThumb;

    @SerializedName("url_small_thumb")
    private String urlSmallThumb;

    @SerializedName("child_path")
    private List<String> stickerChildPaths;

    @SerializedName("tags")
    private List<String> tagValue;

    @NonNull
    @SerializedName("bg_color")
    private String bgColor;

    /**
     * The no-arg constructor leaves every field at its default, and Gson sets the fields after
     * construction.
     */
    public StickerItemGroup() {

    }

    public StickerItemGroup(Parcel source) {
        // super(source) consumes what SourceItem wrote first, and the reads below resume from
        // there. Several inherited fields are then read again from this class's own section.
        super(source);
        this.isRecommend = source.readByte() != 0;
        this.isNeedShow = source.readByte() != 0;
        this.nickSubtitle = source.readString();
        this.urlBanner = source.readString();
        this.urlBigThumb = source.readString();
        this.urlSmallThumb = source.readString();
        this.stickerChildPaths = source.createStringArrayList();
        this.tagValue = source.createStringArrayList();
        this.baseUrl = source.readString();
        this.subt = source.readString();
        this.guid = source.readString();
        this.nick = source.readString();
        this.path = source.readString();
        this.isLocked = source.readByte() != 0;
        this.showThumb = source.readByte() != 0;
        int tmpDownloadState = source.readInt();
        // The download state is stored as its ordinal, with -1 for null. For example, 2 becomes
        // DownloadState.values()[2], so reordering or removing DownloadState constants changes
        // what already-written parcels decode to.
        this.downloadState = tmpDownloadState == -1 ? null : DownloadState.values()[tmpDownloadState];
        this.bgColor = source.readString();
    }

    /**
     * Inherited fields go to the SourceItem constructor, and encrypted is only passed there.
     */
    public StickerItemGroup(boolean isRecommend, boolean isNeedShow, String baseUrl, String subt, String guid,
                            String nick, String nickSubtitle, String path, String urlBanner, String urlBigThumb,
                            String urlSmallThumb, List<String> stickerChildPaths, List<String> tagValue,
                            boolean isLocked, boolean showThumb, boolean encrypted, @NonNull String bgColor) {
        super(baseUrl, subt, guid, nick, path, isLocked, showThumb, encrypted);
        this.isRecommend = isRecommend;
        this.isNeedShow = isNeedShow;
        this.nickSubtitle = nickSubtitle;
        this.urlBanner = urlBanner;
        this.urlBigThumb = urlBigThumb;
        this.urlSmallThumb = urlSmallThumb;
        this.stickerChildPaths = stickerChildPaths;
        this.tagValue = tagValue;
        this.bgColor = bgColor;
    }

    public boolean isRecommend() {
        return this.isRecommend;
    }

    public boolean isNeedShow() {
        return this.isNeedShow;
    }

    public List<String> getTagValue() {
        return this.tagValue;
    }

    public List<String> getStickerChildPaths() {
        return this.stickerChildPaths;
    }

    public String getUrlBigThumb() {
        return urlBigThumb;
    }

    public String getUrlBanner() {
        return this.urlBanner;
    }

    public String getUrlSmallThumb() {
        return this.urlSmallThumb;
    }

    public String getNickSub() {
        return this.nickSubtitle;
    }

    @NonNull
    public String getBgColor() {
        return this.bgColor;
    }

    @NonNull
    @Override
    public String toString() {
        return "StickerItemGroup{" +
                "isRecommend='" + isRecommend + '\'' +
                ", isNeedShow='" + isNeedShow + '\'' +
                ", nickSubtitle='" + nickSubtitle + '\'' +
                ", urlBanner='" + urlBanner + '\'' +
                ", urlBigThumb='" + urlBigThumb + '\'' +
                ", urlSmallThumb='" + urlSmallThumb + '\'' +
                ", stickerChildPaths=" + stickerChildPaths +
                ", tagValue=" + tagValue +
                ", baseUrl='" + baseUrl + '\'' +
                ", subt='" + subt + '\'' +
                ", guid='" + guid + '\'' +
                ", nick='" + nick + '\'' +
                ", path='" + path + '\'' +
                ", isLocked=" + isLocked +
                ", showThumb=" + showThumb +
                ", downloadState=" + downloadState +
                ", bgColor=" + bgColor +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * This must mirror the Parcel constructor: superclass data first, then each field in the same
     * order. Booleans are written as one byte (1 true, 0 false), and writeStringList is used to
     * match createStringArrayList on the read side.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeByte(this.isRecommend ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isNeedShow ? (byte) 1 : (byte) 0);
        dest.writeString(this.nickSubtitle);
        dest.writeString(this.urlBanner);
        dest.writeString(this.urlBigThumb);
        dest.writeString(this.urlSmallThumb);
        dest.writeStringList(this.stickerChildPaths);
        dest.writeStringList(this.tagValue);
        dest.writeString(this.baseUrl);
        dest.writeString(this.subt);
        dest.writeString(this.guid);
        dest.writeString(this.nick);
        dest.writeString(this.path);
        dest.writeByte(this.isLocked ? (byte) 1 : (byte) 0);
        dest.writeByte(this.showThumb ? (byte) 1 : (byte) 0);
        // -1 stands for a null state, so the reader restores null instead of indexing values().
        dest.writeInt(this.downloadState == null ? -1 : this.downloadState.ordinal());
        dest.writeString(this.bgColor);
    }
}
