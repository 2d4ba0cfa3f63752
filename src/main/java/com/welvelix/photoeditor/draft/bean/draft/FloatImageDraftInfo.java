/*
 * Records one floating image of a draft. It keeps the photo, image and border matrix arrays, crop
 * state and an optional marker index. It also holds two image sets, result and original, each with
 * a URL, a transient bitmap, FilterData and AdjustData. Apart from dispose(), which frees both
 * bitmaps, every method is a plain getter or setter that passes references through unchanged.
 */
package com.welvelix.photoeditor.draft.bean.draft;

import android.graphics.Bitmap;

import androidx.annotation.Keep;

import com.welvelix.photoeditor.components.adjust.bean.AdjustData;
import com.welvelix.photoeditor.main.config.Photo;
import com.welvelix.photoeditor.main.ui.view.edittoolbar.filter.FilterData;

import app.crop.CropState;

@Keep
public class FloatImageDraftInfo {
    private Photo photo;
    private float[] imageMatrixValues;
    private float[] borderMatrixValues;
    private String resultImageUrl;
    private String originalImageUrl;
    /**
     * transient keeps both bitmaps out of Java serialization and out of serializers that honour
     * that modifier; the URL fields are what stay.
     */
    private transient Bitmap resultBitmap;
    private transient Bitmap originalBitmap;
    private FilterData resultFilterData;
    private AdjustData resultAdjustData;
    private FilterData originalFilterData;
    private AdjustData originalAdjustData;
    private CropState cropData;
    /**
     * A boxed Integer, so the value can be null; calling code that unboxes it must check for null
     * first.
     */
    private Integer markerIndex;

    /**
     * Each bitmap is recycled and cleared only if it is present and not yet recycled, so dispose
     * can be called more than once.
     */
    public void dispose() {
        if (originalBitmap != null && !originalBitmap.isRecycled()) {
            originalBitmap.recycle();
            originalBitmap = null;
        }
        // The result bitmap is checked on its own, so it is still freed when the original is
        // missing or already recycled.
        if (resultBitmap != null && !resultBitmap.isRecycled()) {
            resultBitmap.recycle();
            resultBitmap = null;
        }
    }

    public float[] getBorderMatrixValues() {
        return borderMatrixValues;
    }

    public CropState getCropData() {
        return cropData;
    }

    public float[] getImageMatrixValues() {
        return imageMatrixValues;
    }

    public Integer getMarkerIndex() {
        return markerIndex;
    }

    public AdjustData getOriginalAdjustData() {
        return originalAdjustData;
    }

    public Bitmap getOriginalBitmap() {
        return originalBitmap;
    }

    public FilterData getOriginalFilterData() {
        return originalFilterData;
    }

    public String getOriginalImageUrl() {
        return originalImageUrl;
    }

    public Photo getPhoto() {
        return photo;
    }

    public AdjustData getResultAdjustData() {
        return resultAdjustData;
    }

    public Bitmap getResultBitmap() {
        return resultBitmap;
    }

    public FilterData getResultFilterData() {
        return resultFilterData;
    }

    public String getResultImageUrl() {
        return resultImageUrl;
    }

    public void setBorderMatrixValues(float[] borderMatrixValues) {
        this.borderMatrixValues = borderMatrixValues;
    }

    public void setCropData(CropState cropData) {
        this.cropData = cropData;
    }

    public void setImageMatrixValues(float[] imageMatrixValues) {
        this.imageMatrixValues = imageMatrixValues;
    }

    public void setMarkerIndex(Integer markerIndex) {
        this.markerIndex = markerIndex;
    }

    public void setOriginalAdjustData(AdjustData originalAdjustData) {
        this.originalAdjustData = originalAdjustData;
    }

    public void setOriginalBitmap(Bitmap originalBitmap) {
        this.originalBitmap = originalBitmap;
    }

    public void setOriginalFilterData(FilterData originalFilterData) {
        this.originalFilterData = originalFilterData;
    }

    public void setOriginalImageUrl(String originalImageUrl) {
        this.originalImageUrl = originalImageUrl;
    }

    public void setPhoto(Photo photo) {
        this.photo = photo;
    }

    public void setResultAdjustData(AdjustData resultAdjustData) {
        this.resultAdjustData = resultAdjustData;
    }

    public void setResultBitmap(Bitmap resultBitmap) {
        this.resultBitmap = resultBitmap;
    }

    public void setResultFilterData(FilterData resultFilterData) {
        this.resultFilterData = resultFilterData;
    }

    public void setResultImageUrl(String resultImageUrl) {
        this.resultImageUrl = resultImageUrl;
    }
}
