/*
 * Holds six strings that are passed between components as a Parcelable. writeToParcel writes the
 * fields in a fixed order, and the Parcel constructor reads them back in that same order; CREATOR
 * joins the two for the framework.
 */
package com.welvelix.photoeditor.more.customerback.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The content of a customer-back push: its action type, the resource it offers and the texts and
 * images of the page that shows it. Travels as the "customer_back_bean" extra.
 */
public class PushResourceBean implements Parcelable {
    public final String type;
    public final String resourceId;
    public final String topImageUrl;
    public final String title;
    public final String description;
    public final String imageUrl;

    public PushResourceBean(String type, String resourceId, String topImageUrl, String title,
                            String description, String imageUrl) {
        this.type = type;
        this.resourceId = resourceId;
        this.topImageUrl = topImageUrl;
        this.title = title;
        this.description = description;
        this.imageUrl = imageUrl;
    }

    protected PushResourceBean(Parcel in) {
        // Must read in exactly the order writeToParcel writes; strings carry no names, so any
        // reordering puts values in the wrong fields.
        type = in.readString();
        resourceId = in.readString();
        topImageUrl = in.readString();
        title = in.readString();
        description = in.readString();
        imageUrl = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Null fields survive the trip, since writeString and readString both carry null.
        dest.writeString(type);
        dest.writeString(resourceId);
        dest.writeString(topImageUrl);
        dest.writeString(title);
        dest.writeString(description);
        dest.writeString(imageUrl);
    }

    @Override
    public int describeContents() {
        // No file descriptors are inside, so no content flags are set.
        return 0;
    }

    public static final Creator<PushResourceBean> CREATOR = new Creator<PushResourceBean>() {
        @Override
        public PushResourceBean createFromParcel(Parcel in) {
            return new PushResourceBean(in);
        }

        @Override
        public PushResourceBean[] newArray(int size) {
            return new PushResourceBean[size];
        }
    };
}
