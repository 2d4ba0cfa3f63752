/*
 * Carries one text watermark template's layout and style values, set once in the constructor and
 * read back through plain getters. Only the text color can change after construction, through
 * setTextColor, so a caller can recolor a template while every size, padding and shadow value
 * stays fixed. The constructor passes the resource identity and flags to SourceItem and keeps the
 * rest here.
 */
package com.welvelix.photoeditor.main.ui.view.edittoolbar.text;

import androidx.annotation.Keep;

import com.welvelix.photoeditor.main.ui.view.edittoolbar.SourceItem;

/**
 * One text watermark template: its frame size and text padding, the line and text-size limits
 * the text is fitted into, the shadow and text color, and the default text. Download and lock
 * state come from SourceItem.
 */
@Keep
public class TextWatermarkData extends SourceItem {
    private final String thumb;
    private final int width;
    private final int height;
    private final int maxLines;
    private final int paddingLeft;
    private final int paddingTop;
    private final int paddingRight;
    private final int paddingBottom;
    /**
     * The only fractional value; the sizes, paddings and shadow offsets are whole ints.
     */
    private final double shadowRadius;
    private final int shadowDx;
    private final int shadowDy;
    private final int shadowColor;
    /**
     * The constructor checks neither bound: min is not compared with max, and neither is tested
     * for being positive, so both are stored exactly as given.
     */
    private final int maxTextSize;
    private final int minTextSize;
    /**
     * Not final, unlike every other field: setTextColor replaces it, and getTextColor then returns
     * the new value.
     */
    private int textColor;
    private final String defaultText;

    public TextWatermarkData(String baseUrl, String guid, String thumb, String path, int width, int height,
                             int maxLines, int paddingLeft, int paddingTop, int paddingRight, int paddingBottom,
                             double shadowRadius, int shadowDx, int shadowDy, int shadowColor, int maxTextSize,
                             int minTextSize, int textColor, String defaultText, boolean isLocked, boolean hasDownload) {
        // thumb is kept in this class and not passed up; the two nulls and the fixed true fill
        // SourceItem slots that this class never sets itself.
        super(baseUrl, null, guid, null, path, isLocked, true, hasDownload);
        this.thumb = thumb;
        this.width = width;
        this.height = height;
        this.maxLines = maxLines;
        this.paddingLeft = paddingLeft;
        this.paddingTop = paddingTop;
        this.paddingRight = paddingRight;
        this.paddingBottom = paddingBottom;
        this.shadowRadius = shadowRadius;
        this.shadowDx = shadowDx;
        this.shadowDy = shadowDy;
        this.shadowColor = shadowColor;
        this.maxTextSize = maxTextSize;
        this.minTextSize = minTextSize;
        this.textColor = textColor;
        this.defaultText = defaultText;
    }

    public String getThumb() {
        return thumb;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int getMaxLines() {
        return maxLines;
    }

    public int getPaddingLeft() {
        return paddingLeft;
    }

    public int getPaddingTop() {
        return paddingTop;
    }

    public int getPaddingRight() {
        return paddingRight;
    }

    public int getPaddingBottom() {
        return paddingBottom;
    }

    public double getShadowRadius() {
        return shadowRadius;
    }

    public int getShadowDx() {
        return shadowDx;
    }

    public int getShadowDy() {
        return shadowDy;
    }

    public int getShadowColor() {
        return shadowColor;
    }

    public int getMaxTextSize() {
        return maxTextSize;
    }

    public int getMinTextSize() {
        return minTextSize;
    }

    public int getTextColor() {
        return textColor;
    }

    public String getDefaultText() {
        return defaultText;
    }

    /**
     * Changes this shared object in place, so every holder of the same instance sees the new color
     * from then on.
     */
    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }
}
