/*
 * Holds a point (posX, posY) together with the int giftRes, and lets Android send it through a
 * Parcel. writeToParcel writes the three ints in field order, and the Parcel constructor reads
 * them back in that same order. Adding or reordering a field therefore means changing both methods
 * together. CREATOR rebuilds instances through that constructor.
 */
package com.welvelix.photoeditor.components.graffiti.data;

import android.os.Parcel;
import android.os.Parcelable;

public class GraffitiPatternModel implements Parcelable {
    public int posX;
    public int posY;
    public int giftRes;

    /**
     * Reads must follow writeToParcel's order: posX, then posY, then giftRes.
     */
    public GraffitiPatternModel(Parcel in) {
        posX = in.readInt();
        posY = in.readInt();
        giftRes = in.readInt();
    }

    public GraffitiPatternModel() {

    }

    public static final Creator<GraffitiPatternModel> CREATOR = new Creator<GraffitiPatternModel>() {
        @Override
        public GraffitiPatternModel createFromParcel(Parcel in) {
            return new GraffitiPatternModel(in);
        }

        @Override
        public GraffitiPatternModel[] newArray(int size) {
            return new GraffitiPatternModel[size];
        }
    };

    @Override
    public final String toString() {
        return "GraffitiPatternModel{" +
                "x=" + posX +
                ", y=" + posY +
                ", giftRes=" + giftRes +
                '}';
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(posX);
        dest.writeInt(posY);
        dest.writeInt(giftRes);
    }

}
