/*
 * A Parcelable record of a file's path, name, folder, size and modification time, plus type and
 * MIME fields that only the Parcel constructor or direct assignment fills. writeToParcel writes
 * fields in exactly the order the Parcel constructor reads them, so any change to one must be
 * mirrored in the other. compareTo sorts larger files first and, at equal size, newer files first.
 */
package com.welvelix.photoeditor.tools.elvifen.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

/**
 * Represents a resource that has an existence on the file system
 */

public class FileInfo implements Comparable, Parcelable {
    /**
     * Not set by the five-argument constructor, so it stays 0 there, as mimeType stays null,
     * unless assigned.
     */
    public int fileType;
    public String mimeType;
    public final long fileSize;
    public final String fileName;
    public final long lastModified;
    public final String filePath;
    public final String folderPath;


    /**
     * Reads in the same order writeToParcel writes: path, size, name, modified time, folder, type,
     * MIME.
     */
    public FileInfo(Parcel in) {
        filePath = in.readString();
        fileSize = in.readLong();
        fileName = in.readString();
        lastModified = in.readLong();
        folderPath = in.readString();
        fileType = in.readInt();
        mimeType = in.readString();
    }

    public FileInfo(long fileSize,
             long lastModified, String filePath, String fileName, String folderPath) {
        this.filePath = filePath;
        this.fileName = fileName;
        this.fileSize = fileSize;
        this.lastModified = lastModified;
        this.folderPath = folderPath;
    }

    /**
     * Uses only the sign of each difference; for example, sizes 10 and 5 give sub1 = 5, so the
     * result is -1 and the 10-byte file sorts first, and at equal size the later lastModified
     * sorts first. A non-FileInfo argument throws ClassCastException.
     */
    @Override
    public final int compareTo(Object o) {
        FileInfo that = (FileInfo) o;
        int c;
        long sub1 = fileSize - that.fileSize;
        if (sub1 == 0) {
            long sub2 = lastModified - that.lastModified;
            if (sub2 > 0) {
                c = -1;
            } else if (sub2 >= 0) {
                c = 0;
            } else {
                c = 1;
            }
        } else if (sub1 < 0) {
            c = 1;
        } else {
            c = -1;

        }
        return c;
    }

    /**
     * Falls back to the text after the last '/', so "/a/b.jpg" gives "b.jpg"; a path with no slash
     * returns whole because lastIndexOf gives -1.
     */
    public final String getDisplayName() {
        if (TextUtils.isEmpty(fileName)) {
            return filePath.substring(filePath.lastIndexOf("/") + 1);
        }

        return fileName;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeString(filePath);
        dest.writeLong(fileSize);
        dest.writeString(fileName);
        dest.writeLong(lastModified);
        dest.writeString(folderPath);
        dest.writeInt(fileType);
        dest.writeString(mimeType);
    }

    /**
     * Rebuilds instances through the Parcel constructor so unparcelling uses the same field order.
     */
    public static final Creator<FileInfo> CREATOR = new Creator<FileInfo>() {
        @Override
        public FileInfo createFromParcel(Parcel in) {
            return new FileInfo(in);
        }

        @Override
        public FileInfo[] newArray(int size) {
            return new FileInfo[size];
        }
    };

}
