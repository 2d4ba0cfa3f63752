/*
 * Declares what every layout cut exposes: its two end points, its direction, its length, a hit
 * test that allows a tolerance, and a sideways move. Layouts use these to find, drag and check the
 * lines between areas.
 */
package com.welvelix.photoeditor.layout;

import android.graphics.PointF;

/**
 * A cut of a layout: a segment between two points that divides two areas. Inner lines can be
 * dragged across their direction; outer lines are the edges of the whole layout.
 */
public interface Line {

    /**
     * HORIZONTAL lines run from left to right and move up and down; VERTICAL lines run from top to
     * bottom and move left and right.
     */
    enum Direction {
        HORIZONTAL,
        VERTICAL
    }

    PointF startPoint();

    PointF endPoint();

    /**
     * The slant layout branches on this to decide whether a cut splits an area into top and bottom
     * parts or into left and right parts.
     */
    Direction direction();

    float length();

    /**
     * True when (x, y) lies within extra pixels of the segment.
     */
    boolean contains(float x, float y, float extra);

    /**
     * Moves both ends across the line's direction: down or right for a positive offset.
     */
    void offset(float offset);
}
