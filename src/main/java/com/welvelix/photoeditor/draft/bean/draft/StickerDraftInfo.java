/*
 * Holds one sticker's saved state in plain fields with no checks. The bitmap is transient, so a
 * serialized copy keeps draftImageUrl but not the image itself.
 */
package com.welvelix.photoeditor.draft.bean.draft;

import android.graphics.Bitmap;

import androidx.annotation.Keep;

import com.welvelix.photoeditor.components.sticker.StickerType;

/**
 * Draft state of one picture sticker: id, type, matrix values, opacity and image.
 */
@Keep
public class StickerDraftInfo {
    private String id;
    private StickerType stickerType;
    /**
     * The array is stored and returned by reference and never copied, so changing it after
     * setValues or getValues also changes this draft.
     */
    private float[] values;
    /**
     * Defaults to 1f, full opacity, while every other field starts null.
     */
    private float opacity = 1f;
    private transient Bitmap bitmap;
    private String draftImageUrl;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public StickerType getStickerType() {
        return stickerType;
    }

    public void setStickerType(StickerType stickerType) {
        this.stickerType = stickerType;
    }

    public float[] getValues() {
        return values;
    }

    public void setValues(float[] values) {
        this.values = values;
    }

    public float getOpacity() {
        return opacity;
    }

    public void setOpacity(float opacity) {
        this.opacity = opacity;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public String getDraftImageUrl() {
        return draftImageUrl;
    }

    public void setDraftImageUrl(String draftImageUrl) {
        this.draftImageUrl = draftImageUrl;
    }
}
