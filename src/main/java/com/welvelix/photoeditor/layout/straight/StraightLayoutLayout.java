/*
 * Gives straight layouts a grid helper on top of the slant engine: each row gets the same number
 * of columns, and the cut is made with zero tilt.
 */
package com.welvelix.photoeditor.layout.straight;

import com.welvelix.photoeditor.layout.slant.SlantLayoutLayout;

/**
 * A layout cut only by horizontal and vertical lines: the slant engine with every cut at the same
 * ratio at both ends, so lines stay straight when they are dragged.
 */
public abstract class StraightLayoutLayout extends SlantLayoutLayout {

    /**
     * Cuts area index into a grid of rows by columns of equal cells, numbered row by row.
     */
    public void cutArea(int index, int rows, int columns) {
        int[] columnsPerRow = new int[rows];
        for (int i = 0; i < rows; i++) {
            columnsPerRow[i] = columns;
        }
        // Zero tilt makes t 0, so both ends share one ratio; rows 2 and columns 3 give six equal
        // cells at index to index + 5.
        cutRows(index, columnsPerRow, 0f);
    }
}
