/*
 * Records one photo of a draft. It holds a fixed sortId and the photo with its URI, float arrays
 * for values and for the image and border matrices, and four DraftPoint corners. It also keeps
 * crop state and two parallel image sets, result and original, each with a URL, a transient
 * bitmap, FilterData and AdjustData. Every member other than sortId is a plain field with a getter
 * and setter that stores and returns references as given.
 */
package com.welvelix.photoeditor.draft.bean.draft;

import android.graphics.Bitmap;

import androidx.annotation.Keep;

import com.welvelix.photoeditor.components.adjust.bean.AdjustData;
import com.welvelix.photoeditor.main.config.Photo;
import com.welvelix.photoeditor.main.ui.view.edittoolbar.filter.FilterData;

import app.crop.CropState;

@Keep
public class DraftPhoto {
    /**
     * The only final field; it is set by the constructor and has no setter, so a photo's place in
     * sort order cannot change after creation.
     */
    private final int sortId;
    private Photo photo;
    private String photoUri;
    /**
     * Each float-array setter stores the caller's array itself and each getter returns that same
     * array, so later changes to it show up in the draft.
     */
    private float[] values;
    private float[] imageMatrixValues;
    private float[] borderMatrixValues;
    private String resultImageUrl;
    private String originalImageUrl;
    /**
     * transient keeps both bitmaps out of Java serialization and out of serializers that honour
     * that modifier; only the URL strings for these images are kept.
     */
    private transient Bitmap resultBitmap;
    private transient Bitmap originalBitmap;
    /**
     * The four corner points are independent fields, and any of them may be null until set.
     */
    private DraftPoint leftTop;
    private DraftPoint rightTop;
    private DraftPoint leftBottom;
    private DraftPoint rightBottom;
    /**
     * The result and original pairs are stored separately, so a photo can keep its filter and
     * adjust values for both images at once.
     */
    private FilterData resultFilterData;
    private AdjustData resultAdjustData;
    private FilterData originalFilterData;
    private AdjustData originalAdjustData;
    private CropState cropData;

    /**
     * Only sortId, photo, URI and the two bitmaps are set here; the matrices, corners, filters,
     * adjust data, crop state and URLs stay null until their setters run.
     */
    public DraftPhoto(int sortId, Photo photo, String photoUri, Bitmap originalBitmap, Bitmap resultBitmap) {
        this.sortId = sortId;
        this.photo = photo;
        this.photoUri = photoUri;
        this.originalBitmap = originalBitmap;
        this.resultBitmap = resultBitmap;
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

    public DraftPoint getLeftBottom() {
        return leftBottom;
    }

    public DraftPoint getLeftTop() {
        return leftTop;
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

    public String getPhotoUri() {
        return photoUri;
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

    public DraftPoint getRightBottom() {
        return rightBottom;
    }

    public DraftPoint getRightTop() {
        return rightTop;
    }

    public int getSortId() {
        return sortId;
    }

    public float[] getValues() {
        return values;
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

    public void setLeftBottom(DraftPoint leftBottom) {
        this.leftBottom = leftBottom;
    }

    public void setLeftTop(DraftPoint leftTop) {
        this.leftTop = leftTop;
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

    public void setPhotoUri(String photoUri) {
        this.photoUri = photoUri;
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

    public void setRightBottom(DraftPoint rightBottom) {
        this.rightBottom = rightBottom;
    }

    public void setRightTop(DraftPoint rightTop) {
        this.rightTop = rightTop;
    }

    public void setValues(float[] values) {
        this.values = values;
    }
}
