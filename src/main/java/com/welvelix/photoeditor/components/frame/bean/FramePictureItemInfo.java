/*
 * Holds one picture slot of a frame: its position key, the image path placed in it, and width,
 * height and width-to-height ratios. Only the path can change after construction, through setPath.
 * Sorting a list of these orders the slots by a numeric code that the FrameInfoManager singleton
 * assigns to each item. Sort order therefore depends on that manager's state at the time of the
 * call.
 */
package com.welvelix.photoeditor.components.frame.bean;

import android.os.Parcel;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.welvelix.photoeditor.components.frame.FrameInfoManager;

@Keep
public final class FramePictureItemInfo implements Comparable<FramePictureItemInfo> {

    @NonNull
    private final String position;
    @NonNull
    private String path;
    private final float widthRatio;
    private final float heightRatio;
    private final float widthHeightRatio;

    private FramePictureItemInfo(@NonNull Parcel parcel) {
        position = parcel.readString();
        path = parcel.readString();
        widthRatio = parcel.readFloat();
        heightRatio = parcel.readFloat();
        widthHeightRatio = parcel.readFloat();
    }

    public FramePictureItemInfo(@NonNull String position, @NonNull String path,
                                float widthRatio, float heightRatio, float widthHeightRatio) {
        this.position = position;
        this.path = path;
        this.widthRatio = widthRatio;
        this.heightRatio = heightRatio;
        this.widthHeightRatio = widthHeightRatio;


    }

    public float getHeightRatio() {
        return heightRatio;
    }

    @NonNull
    public String getPath() {
        return path;
    }

    public void setPath(@NonNull String path) {
        this.path = path;
    }

    @NonNull
    public String getPosition() {
        return position;
    }

    public float getWidthHeightRatio() {
        return widthHeightRatio;
    }

    public float getWidthRatio() {
        return widthRatio;
    }

    @NonNull
    @Override
    public String toString() {
        return "FrameItemInfo{" +
                "position='" + position + '\'' +
                ", path='" + path + '\'' +
                ", widthRatio=" + widthRatio +
                ", heightRatio=" + heightRatio +
                ", widthHeightRatio=" + widthHeightRatio +
                '}';
    }

    @Override
    public int compareTo(@NonNull FramePictureItemInfo o) {
        // The same instance returns 0 without consulting the manager. Two distinct items with
        // equal codes also compare as 0, so this ordering can treat different slots as ties.
        if (o == this) {
            return 0;
        }
        int thisPosition = FrameInfoManager.getInstance().getPositionCode(this);
        int oPosition = FrameInfoManager.getInstance().getPositionCode(o);
        // Integer.compare avoids the overflow that a plain subtraction of the two codes could hit.
        // A code of 2 against 5 returns a negative value, which places this item first.
        return Integer.compare(thisPosition, oPosition);
    }

}
