/*
 * Holds one downloadable resource entry: several string fields, a local path, lock and thumbnail
 * flags read from JSON under snake_case keys, plus download state and progress. It travels between
 * Android components as a Parcelable. The constructor that takes a Parcel must read fields in
 * exactly the order writeToParcel writes them.
 */
package com.welvelix.photoeditor.main.ui.view.edittoolbar;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import com.welvelix.photoeditor.main.model.DownloadState;

/**
 * Keep stops code shrinking from removing or renaming the class, which the JSON field mapping
 * relies on.
 */
@Keep
public class SourceItem implements Parcelable {
	protected String baseUrl;
	protected String subt;
	protected String guid;
	protected String nick;
	protected String path;

	@SerializedName("is_lock")
	protected boolean isLocked;

	@SerializedName("show_thumb")
	protected boolean showThumb;


	/**
	 * May be null; the parcel encodes null as -1.
	 */
	protected DownloadState downloadState;

	protected int downloadProgress;


	public static final Creator<SourceItem> CREATOR = new Creator<SourceItem>() {
		@Override
		public SourceItem createFromParcel(Parcel in) {
			return new SourceItem(in);
		}

		@Override
		public SourceItem[] newArray(int size) {
			return new SourceItem[size];
		}
	};

	/**
	 * Empty instance for reflection-based creation, as when Gson fills the fields from JSON.
	 */
	public SourceItem() {
	}

	public SourceItem(Parcel in) {
		baseUrl = in.readString();
		subt = in.readString();
		guid = in.readString();
		nick = in.readString();
		path = in.readString();
		isLocked = in.readByte() != 0;
		showThumb = in.readByte() != 0;
		int tmpDownloadState = in.readInt();
		// The state is stored by its ordinal, so reordering or inserting DownloadState constants
		// changes what previously written parcels decode to.
		downloadState = tmpDownloadState == -1 ? null : DownloadState.values()[tmpDownloadState];
		downloadProgress = in.readInt();
	}

	public SourceItem(String baseUrl, String subt, String guid, String nick, String path, boolean isLocked, boolean showThumb, boolean hasDownload) {
		this.baseUrl = baseUrl;
		this.subt = subt;
		this.guid = guid;
		this.nick = nick;
		this.path = path;
		this.isLocked = isLocked;
		this.showThumb = showThumb;
		// Example: hasDownload true gives DOWNLOADED with progress 100; false gives UN_DOWNLOAD
		// with progress 0.
		downloadState = hasDownload ? DownloadState.DOWNLOADED : DownloadState.UN_DOWNLOAD;
		downloadProgress  = hasDownload ? 100 : 0;
	}

	public String getSubt() {
		return subt;
	}

	public String getGuid() {
		return guid;
	}
	public String getNick() {
		return nick;
	}

	public String getPath() {
		return path;
	}

	public boolean isLocked() {
		return isLocked;
	}

	public String getBaseUrl() {
		return baseUrl;
	}

	public boolean isShowThumb() {
		return showThumb;
	}


	public DownloadState getDownloadState() {
		return downloadState;
	}

	public void setBaseUrl(String baseUrl) {
		this.baseUrl = baseUrl;
	}

	public void setDownloadState(DownloadState downloadState) {
		this.downloadState = downloadState;
	}

	public int getDownloadProgress() {
		return downloadProgress;
	}

	public void setDownloadProgress(int downloadProgress) {
		this.downloadProgress = downloadProgress;
	}


	@Override
	public String toString() {
		return "SourceItem{" +
			"baseUrl='" + baseUrl + '\'' +
			", subt='" + subt + '\'' +
			", guid='" + guid + '\'' +
			", nick='" + nick + '\'' +
			", path='" + path + '\'' +
			", isLocked=" + isLocked +
			", showThumb=" + showThumb +
			", downloadState=" + downloadState +
			", downloadProgress=" + downloadProgress +
			'}';
	}

	public void setGuid(String guid) {
		this.guid = guid;
	}



	@Override
	public int describeContents() {
		// No file descriptors are written, so no content flags are reported.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(baseUrl);
		dest.writeString(subt);
		dest.writeString(guid);
		dest.writeString(nick);
		dest.writeString(path);
		// Booleans go out as one byte each, 1 or 0, and are read back by checking for nonzero.
		dest.writeByte((byte) (isLocked ? 1 : 0));
		dest.writeByte((byte) (showThumb ? 1 : 0));
		dest.writeInt(downloadState == null ? -1 : downloadState.ordinal());
		dest.writeInt(downloadProgress);
	}
}
