/*
 * Holds how one photo sits in a scrapbook style: grid row and column, width and height, degree,
 * scale, skew and translation, with plain getters and setters. The stored fields keep snake_case
 * names while the accessors use camelCase, and @Keep stops code shrinking from renaming those
 * fields.
 */
package com.welvelix.photoeditor.scrapbook.bean;

import androidx.annotation.Keep;

/**
 * 拼贴图片详细信息（位置缩放等）
 */
@Keep
public class ScrapbookStyleDataBean {

    /**
     * Every field starts at 0 when never set, so an unset scale reads as 0 rather than 1.
     */
    private int column_id;
    private float degree;
    private float height;
    private int row_id;
    private float scale;
    private float skew_x;
    private float skew_y;
    private float translate_x;
    private float translate_y;
    private float width;

    public int getColumnId() {
        return column_id;
    }

    public float getDegree() {
        return degree;
    }

    public float getHeight() {
        return height;
    }

    public int getRowId() {
        return row_id;
    }

    public float getScale() {
        return scale;
    }

    public float getSkewX() {
        return skew_x;
    }

    public float getSkewY() {
        return skew_y;
    }

    public float getTranslateX() {
        return translate_x;
    }

    public float getTranslateY() {
        return translate_y;
    }

    public float getWidth() {
        return width;
    }

    public void setColumnId(int column_id) {
        this.column_id = column_id;
    }

    public void setDegree(float degree) {
        this.degree = degree;
    }

    public void setHeight(float height) {
        this.height = height;
    }

    public void setRowId(int row_id) {
        this.row_id = row_id;
    }

    /**
     * Setters store values as given with no range check, so negative or NaN sizes and scales pass
     * straight through.
     */
    public void setScale(float scale) {
        this.scale = scale;
    }

    public void setSkewX(float skew_x) {
        this.skew_x = skew_x;
    }

    public void setSkewY(float skew_y) {
        this.skew_y = skew_y;
    }

    public void setTranslateX(float translate_x) {
        this.translate_x = translate_x;
    }

    public void setTranslateY(float translate_y) {
        this.translate_y = translate_y;
    }

    public void setWidth(float width) {
        this.width = width;
    }
}
