/*
 * Two plain fields with accessors. Because bitmap is transient, serializers that honor the
 * modifier write only imageUrl, and bitmap is null on a deserialized instance.
 */
package com.welvelix.photoeditor.draft.bean.draft;

import android.graphics.Bitmap;

import androidx.annotation.Keep;

/**
 * Doodle layer of a draft: the bitmap while editing, its saved file afterwards.
 */
@Keep
public class DraftGraffitiInfo {
    private transient Bitmap bitmap;
    private String imageUrl;

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }
}
