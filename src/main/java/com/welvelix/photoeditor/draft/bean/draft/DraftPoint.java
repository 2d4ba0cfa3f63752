/*
 * Two float coordinates with plain accessors. The empty constructor gives (0, 0), and the
 * two-argument constructor sets both at once.
 */
package com.welvelix.photoeditor.draft.bean.draft;

import androidx.annotation.Keep;

/**
 * A point of a layout line or piece corner, kept in layout coordinates.
 */
@Keep
public class DraftPoint {
    private float x;
    private float y;

    public DraftPoint() {
    }

    public DraftPoint(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public float getX() {
        return x;
    }

    public void setX(float x) {
        this.x = x;
    }

    public float getY() {
        return y;
    }

    public void setY(float y) {
        this.y = y;
    }
}
