/*
 * Plain holder for a text watermark's draft state: a TextWatermarkData object, two int selection
 * indexes, and a bitmap that is also kept as a path string. Accessors store and return values as
 * given, with no checks.
 */
package com.welvelix.photoeditor.draft.bean.draft;

import android.graphics.Bitmap;

import androidx.annotation.Keep;

import com.welvelix.photoeditor.main.ui.view.edittoolbar.text.TextWatermarkData;

/**
 * Watermark of a text sticker: its data, the chosen title and content, and the rendered bitmap.
 */
@Keep
public class TextWaterMarkDraftInfo {
    private TextWatermarkData textWatermarkData;
    /**
     * Both indexes start at 0, unlike the -1 defaults used in the other draft classes, so a new
     * instance already points at the first title entry and the first content entry.
     */
    private int textWaterMarkTitleSelectIndex;
    private int textWaterMarkContentSelectIndex;
    /**
     * Transient, so serializers that honor the modifier skip it. After loading, only
     * textWaterMarkImageUrl remains and this field is null.
     */
    private transient Bitmap textWaterMarkBitmap;
    private String textWaterMarkImageUrl;

    public TextWatermarkData getTextWatermarkData() {
        return textWatermarkData;
    }

    public void setTextWatermarkData(TextWatermarkData textWatermarkData) {
        this.textWatermarkData = textWatermarkData;
    }

    public int getTextWaterMarkTitleSelectIndex() {
        return textWaterMarkTitleSelectIndex;
    }

    public void setTextWaterMarkTitleSelectIndex(int textWaterMarkTitleSelectIndex) {
        this.textWaterMarkTitleSelectIndex = textWaterMarkTitleSelectIndex;
    }

    public int getTextWaterMarkContentSelectIndex() {
        return textWaterMarkContentSelectIndex;
    }

    public void setTextWaterMarkContentSelectIndex(int textWaterMarkContentSelectIndex) {
        this.textWaterMarkContentSelectIndex = textWaterMarkContentSelectIndex;
    }

    public Bitmap getTextWaterMarkBitmap() {
        return textWaterMarkBitmap;
    }

    public void setTextWaterMarkBitmap(Bitmap textWaterMarkBitmap) {
        this.textWaterMarkBitmap = textWaterMarkBitmap;
    }

    public String getTextWaterMarkImageUrl() {
        return textWaterMarkImageUrl;
    }

    public void setTextWaterMarkImageUrl(String textWaterMarkImageUrl) {
        this.textWaterMarkImageUrl = textWaterMarkImageUrl;
    }
}
