/*
 * Parcelable description of one media item: its content Uri, name, path, type string, dimensions,
 * byte size, duration, timestamp and UI selection flags. Instances cross component boundaries
 * through CREATOR, which rebuilds them with the Parcel constructor in the same field order that
 * writeToParcel uses. Equality and hashing both depend only on the Uri string compared without
 * regard to case, so two Photo objects for the same Uri match in sets and maps whatever their
 * other fields hold.
 */
package com.welvelix.photoeditor.main.config;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import androidx.annotation.NonNull;

public class Photo implements Parcelable {
    private static final String TAG = "Photo";
    public final static Creator<Photo> CREATOR = new Creator<Photo>() {
        @Override
        public Photo createFromParcel(Parcel in) {
            return new Photo(in);
        }

        @Override
        public Photo[] newArray(int size) {
            return new Photo[size];
        }
    };
    public final String type;
    transient public Uri uri;
    public final String name;
    public final String path;
    public int width;
    public int height;
    public final long size;
    public final long duration;
    public final long time;
    public boolean selected;
    /** Set once the photo is taken off the scrapbook board. */
    public boolean isRemoved;
    public boolean selectedOriginal;
    public boolean isCloudPhoto;
    public boolean isPreview;

    /**
     * Reads fields in exactly the order writeToParcel writes them, so adding or reordering a field
     * in one method without the other shifts every later read. isRemoved is not part of the
     * parcel, so a rebuilt copy starts with it false.
     */
    public Photo(Parcel in) {
        uri = in.readParcelable(Uri.class.getClassLoader());
        name = in.readString();
        path = in.readString();
        type = in.readString();
        width = in.readInt();
        height = in.readInt();
        size = in.readLong();
        duration = in.readLong();
        time = in.readLong();
        // Each boolean travels as one byte, and any nonzero value is read back as true.
        selected = in.readByte() != 0;
        selectedOriginal = in.readByte() != 0;
        isCloudPhoto = in.readByte() != 0;
        isPreview = in.readByte() != 0;
    }

    public Photo(String name, Uri uri, String path, long time, int width, int height, long size, long duration, String type) {
        this.name = name;
        this.uri = uri;
        this.path = path;
        this.time = time;
        this.width = width;
        this.height = height;
        this.type = type;
        this.size = size;
        this.duration = duration;
        this.selected = false;
        this.selectedOriginal = false;
        this.isCloudPhoto = false;
        this.isPreview = false;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object obj) {
        try {
            final Photo other = (Photo) obj;
            return this.uri.toString().equalsIgnoreCase(other.uri.toString());
        } catch (ClassCastException e) {
            Log.e(TAG, "equals: " + Log.getStackTraceString(e));
            return super.equals(obj);
        }
    }

    @Override
    public int hashCode() {
        if (uri == null) {
            return 0;
        }
        final String s = uri.toString();
        int h = 0;
        for (int i = 0; i < s.length(); i++) {
            // Passing each char through upper and then lower case gives the same code to strings
            // that equalsIgnoreCase treats as equal, which keeps hashCode consistent with equals;
            // for example "A" and "a" both add 97.
            h = 31 * h + Character.toLowerCase(Character.toUpperCase(s.charAt(i)));
        }
        return h;
    }

    @NonNull
    @Override
    public String toString() {
        return "Photo{" +
                "uri=" + uri +
                ", name='" + name + '\'' +
                ", path='" + path + '\'' +
                ", type='" + type + '\'' +
                ", width=" + width +
                ", height=" + height +
                ", size=" + size +
                ", duration=" + duration +
                ", time=" + time +
                ", selected=" + selected +
                ", selectedOriginal=" + selectedOriginal +
                ", isCloudPhoto=" + isCloudPhoto +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(uri, flags);
        dest.writeString(name);
        dest.writeString(path);
        dest.writeString(type);
        dest.writeInt(width);
        dest.writeInt(height);
        dest.writeLong(size);
        dest.writeLong(duration);
        dest.writeLong(time);
        dest.writeByte((byte) (selected ? 1 : 0));
        dest.writeByte((byte) (selectedOriginal ? 1 : 0));
        dest.writeByte((byte) (isCloudPhoto ? 1 : 0));
        dest.writeByte((byte) (isPreview ? 1 : 0));
    }
}
