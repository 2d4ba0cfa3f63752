/*
 * Describes a downloadable font entry. It extends SourceItem with a thumbnail string, an in-memory
 * Typeface, and lists of tag ids and language codes, and it travels between components as a
 * Parcelable. The Parcel constructor and writeToParcel must read and write the same fields in the
 * same order, each after the superclass has handled its own part. The typeface is never written to
 * the Parcel, so any item rebuilt through CREATOR has a null typeface until code that can see this
 * class replaces the item.
 */
package com.welvelix.photoeditor.main.ui.view.edittoolbar.text;

import android.graphics.Typeface;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.welvelix.photoeditor.main.model.DownloadState;
import com.welvelix.photoeditor.main.ui.view.edittoolbar.SourceItem;

import java.util.ArrayList;
import java.util.List;

@Keep
public class FontDataItem extends SourceItem {
    private final String thumb;
    /**
     * Marked transient so field-based serializers skip it, and it is left out of the Parcel as
     * well, so only the two value constructors ever set it.
     */
    private transient Typeface typeface;
    /**
     * Both lists stay null when the shorter constructor is used, so callers of the getters must
     * handle null.
     */
    private List<String> tagIdList;
    private List<String> langList;

    public FontDataItem(String baseUrl, String subt, String guid, String nick, String path, String thumb, Typeface typeface,
                        boolean isLocked, boolean showThumb, boolean vip) {
        super(baseUrl, subt, guid, nick, path, isLocked, showThumb, vip);
        this.thumb = thumb;
        this.typeface = typeface;
    }

    public FontDataItem(String baseUrl, String subt, String guid, String nick, String path, String thumb, Typeface typeface,
                        boolean isLocked, boolean showThumb, boolean vip, List<String> tagIdList, List<String> langList) {
        super(baseUrl, subt, guid, nick, path, isLocked, showThumb, vip);
        this.thumb = thumb;
        this.typeface = typeface;
        this.tagIdList = tagIdList;
        this.langList = langList;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. Adding, removing or reordering
     * a field on one side without the other shifts every later read onto the wrong data.
     */
    public FontDataItem(Parcel in) {
        super(in);
        thumb = in.readString();
        baseUrl = in.readString();
        subt = in.readString();
        guid = in.readString();
        nick = in.readString();
        path = in.readString();
        isLocked = in.readByte() != 0;
        showThumb = in.readByte() != 0;
        int tmpDownloadState = in.readInt();
        // A value of -1 means no download state. Any other value is used as an index into
        // DownloadState.values(). For example, a written ordinal of 2 reads back as values()[2],
        // so reordering the enum constants changes what a parcelled state means.
        downloadState = tmpDownloadState == -1 ? null : DownloadState.values()[tmpDownloadState];
        // Fresh lists are created here because readList fills an existing list rather than
        // returning one.
        tagIdList = new ArrayList<>();
        in.readList(tagIdList, ClassLoader.getSystemClassLoader());
        langList = new ArrayList<>();
        in.readList(langList, ClassLoader.getSystemClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(thumb);
        dest.writeString(baseUrl);
        dest.writeString(subt);
        dest.writeString(guid);
        dest.writeString(nick);
        dest.writeString(path);
        dest.writeByte((byte) (isLocked ? 1 : 0));
        dest.writeByte((byte) (showThumb ? 1 : 0));
        // Writes -1 for a null state so the reader can tell it apart from ordinal 0.
        dest.writeInt(downloadState == null ? -1 : downloadState.ordinal());
        dest.writeList(tagIdList);
        dest.writeList(langList);
    }

    public static final Parcelable.Creator<FontDataItem> CREATOR = new Parcelable.Creator<FontDataItem>() {
        @Override
        public FontDataItem createFromParcel(Parcel in) {
            return new FontDataItem(in);
        }

        @Override
        public FontDataItem[] newArray(int size) {
            return new FontDataItem[size];
        }
    };

    public String getThumb() {
        return thumb;
    }

    public Typeface getTypeface() {
        return typeface;
    }

    public List<String> getTagIdList() {
        return tagIdList;
    }

    public void setTagIdList(List<String> tagIdList) {
        this.tagIdList = tagIdList;
    }

    public List<String> getLangList() {
        return langList;
    }

    public void setLangList(List<String> langList) {
        this.langList = langList;
    }

    @Override
    public String toString() {
        // Leaves out the tag and language lists, so they do not appear in logs.
        return "FontDataItem{" +
                "thumb='" + thumb + '\'' +
                ", typeface=" + typeface +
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
}
