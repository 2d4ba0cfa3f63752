/*
 * Describes one saved draft. It holds a random id fixed at construction, a live list of DraftPhoto
 * entries, a draft type that defaults to LAYOUT, and a thumbnail given both as a URL string and as
 * an in-memory bitmap that dispose() frees.
 */
package com.welvelix.photoeditor.draft.bean.draft;

import android.graphics.Bitmap;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.welvelix.photoeditor.draft.utils.DraftType;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

@Keep
public class DraftBaseInfo {
    /**
     * A new random UUID is made for each instance and can never change afterwards.
     */
    private final String draftId = UUID.randomUUID().toString();
    /**
     * The list is final but mutable; getPhotoList hands out this same list, so callers add and
     * remove photos on it directly.
     */
    private final List<DraftPhoto> photoList = new ArrayList<>();
    private DraftType draftType = DraftType.LAYOUT;
    private String thumbImageUrl;
    /**
     * transient keeps the bitmap out of Java serialization and out of serializers that honour that
     * modifier; only thumbImageUrl is kept.
     */
    private transient Bitmap thumbBitmap;

    public String getDraftId() {
        return draftId;
    }

    @NonNull
    public List<DraftPhoto> getPhotoList() {
        return photoList;
    }

    public Bitmap getThumbBitmap() {
        return thumbBitmap;
    }

    public String getThumbImageUrl() {
        return thumbImageUrl;
    }

    public void setThumbBitmap(Bitmap thumbBitmap) {
        this.thumbBitmap = thumbBitmap;
    }

    public void setThumbImageUrl(String thumbImageUrl) {
        this.thumbImageUrl = thumbImageUrl;
    }

    public DraftType getDraftType() {
        return draftType;
    }

    public void setDraftType(DraftType draftType) {
        this.draftType = draftType;
    }

    /**
     * Recycles the thumbnail and clears it, so repeated calls are harmless; a bitmap that was
     * already recycled is left referenced.
     */
    public void dispose() {
        if (thumbBitmap != null && !thumbBitmap.isRecycled()) {
            thumbBitmap.recycle();
            thumbBitmap = null;
        }
    }

}
