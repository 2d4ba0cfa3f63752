/*
 * Holds the saved state of one text item: text, colour, alpha, font, background, shadow and
 * contour flags, layout options, spacing, a matrix and watermark info. Defaults are opaque white
 * text, fully opaque background, SOLID background type, horizontal arrangement and normal
 * alignment. The background image is kept both as a URL and as a transient bitmap, and dispose()
 * frees the bitmap.
 */
package com.welvelix.photoeditor.draft.bean.draft;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.Layout;

import androidx.annotation.Keep;

import com.welvelix.photoeditor.components.sticker.TextSticker;
import com.welvelix.photoeditor.main.ui.view.edittoolbar.text.FontDataItem;
import com.welvelix.photoeditor.main.ui.view.edittoolbar.text.TextBgType;

@Keep
public class TextDraftInfo {
    private boolean isShadow;
    private boolean isContour;
    /**
     * Color.WHITE is fully opaque white; textColorAlpha is a separate field and is not derived
     * from this value.
     */
    private int textColor = Color.WHITE;
    private int textColorIndex;
    /**
     * 255 is the top of Android's 0 to 255 alpha range, so text starts fully opaque; textBgAlpha
     * below starts the same way.
     */
    private int textColorAlpha = 255;
    private String text;
    private float[] textMatrixValues;
    private FontDataItem fontDataItem;
    /**
     * textBgIndex and textColorIndex start at 0 until set.
     */
    private int textBgIndex;
    private int textBgAlpha = 255;
    private String textBgImageUrl;
    /**
     * transient keeps the background bitmap out of Java serialization and out of serializers that
     * honour that modifier; only textBgImageUrl is kept.
     */
    private transient Bitmap textBgBitmap;
    /**
     * The background type, arrangement and alignment start with non-null defaults, so a freshly
     * built draft always has values for all three.
     */
    private TextBgType textBgType = TextBgType.SOLID;
    private TextSticker.ArrangeType arrangeType = TextSticker.ArrangeType.HORIZONTAL;
    private Layout.Alignment alignment = Layout.Alignment.ALIGN_NORMAL;
    /**
     * Both spacing values start at 0.
     */
    private float textCharsPacing;
    private float textLinePacing;
    /**
     * Stays null until set; nothing in this class builds a default.
     */
    private TextWaterMarkDraftInfo textWaterMarkDraftInfo;
    
    /**
     * Frees only the background bitmap, and only when it is present and not recycled, so repeated
     * calls are harmless.
     */
    public void dispose() {
        if (textBgBitmap != null && !textBgBitmap.isRecycled()) {
            textBgBitmap.recycle();
            textBgBitmap = null;
        }
    }

    public Layout.Alignment getAlignment() {
        return alignment;
    }

    public TextSticker.ArrangeType getArrangeType() {
        return arrangeType;
    }

    public FontDataItem getFontDataItem() {
        return fontDataItem;
    }

    public String getText() {
        return text;
    }

    public int getTextBgAlpha() {
        return textBgAlpha;
    }

    public Bitmap getTextBgBitmap() {
        return textBgBitmap;
    }

    public String getTextBgImageUrl() {
        return textBgImageUrl;
    }
    public int getTextBgIndex() {
        return textBgIndex;
    }
    public TextBgType getTextBgType() {
        return textBgType;
    }

    public float getTextCharsPacing() {
        return textCharsPacing;
    }

    public int getTextColor() {
        return textColor;
    }

    public int getTextColorAlpha() {
        return textColorAlpha;
    }

    public int getTextColorIndex() {
        return textColorIndex;
    }

    public float getTextLinePacing() {
        return textLinePacing;
    }

    /**
     * Returns the stored array itself, not a copy.
     */
    public float[] getTextMatrixValues() {
        return textMatrixValues;
    }

    public TextWaterMarkDraftInfo getTextWaterMarkDraftInfo() {
        return textWaterMarkDraftInfo;
    }

    public boolean isContour() {
        return isContour;
    }

    public boolean isShadow() {
        return isShadow;
    }

    public void setAlignment(Layout.Alignment alignment) {
        this.alignment = alignment;
    }

    public void setArrangeType(TextSticker.ArrangeType arrangeType) {
        this.arrangeType = arrangeType;
    }

    public void setContour(boolean contour) {
        isContour = contour;
    }

    public void setFontDataItem(FontDataItem fontDataItem) {
        this.fontDataItem = fontDataItem;
    }

    public void setShadow(boolean shadow) {
        isShadow = shadow;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setTextBgAlpha(int textBgAlpha) {
        this.textBgAlpha = textBgAlpha;
    }

    public void setTextBgBitmap(Bitmap textBgBitmap) {
        this.textBgBitmap = textBgBitmap;
    }

    public void setTextBgImageUrl(String textBgImageUrl) {
        this.textBgImageUrl = textBgImageUrl;
    }

    public void setTextBgIndex(int textBgIndex) {
        this.textBgIndex = textBgIndex;
    }

    public void setTextBgType(TextBgType textBgType) {
        this.textBgType = textBgType;
    }

    public void setTextCharsPacing(float textCharsPacing) {
        this.textCharsPacing = textCharsPacing;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public void setTextColorAlpha(int textColorAlpha) {
        this.textColorAlpha = textColorAlpha;
    }

    public void setTextColorIndex(int textColorIndex) {
        this.textColorIndex = textColorIndex;
    }

    public void setTextLinePacing(float textLinePacing) {
        this.textLinePacing = textLinePacing;
    }

    /**
     * Stores the caller's array by reference, so later changes to it change the saved matrix.
     */
    public void setTextMatrixValues(float[] textMatrixValues) {
        this.textMatrixValues = textMatrixValues;
    }

    public void setTextWaterMarkDraftInfo(TextWaterMarkDraftInfo textWaterMarkDraftInfo) {
        this.textWaterMarkDraftInfo = textWaterMarkDraftInfo;
    }
}
