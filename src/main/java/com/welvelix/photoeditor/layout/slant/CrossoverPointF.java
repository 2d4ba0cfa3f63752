package com.welvelix.photoeditor.layout.slant;

import android.graphics.PointF;

/**
 * Point where two slanted layout lines cross; it moves with them when a line is dragged.
 */
public class CrossoverPointF extends PointF {

    public CrossoverPointF() {
    }

    public CrossoverPointF(float x, float y) {
        super(x, y);
    }
}
