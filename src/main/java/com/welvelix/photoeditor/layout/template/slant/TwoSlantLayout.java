/*
 * Makes one slanted cut through the frame, horizontal for theme 1 and vertical for every other
 * theme.
 */
package com.welvelix.photoeditor.layout.template.slant;

import com.welvelix.photoeditor.layout.Line;

/**
 * Slant layouts of two photos: theme 0 side by side, theme 1 one above the other.
 */
public class TwoSlantLayout extends NumberSlantLayout {

    public TwoSlantLayout(int count, int theme) {
        super(count, theme);
    }

    @Override
    public int getThemeCount() {
        return 2;
    }

    @Override
    public void layout() {
        if (theme == 1) {
            // The start sits at 0.56 of the left side and the end at 0.44 of the right side, so
            // the cut rises from left to right.
            addLine(0, Line.Direction.HORIZONTAL, 0.56f, 0.44f);
        } else {
            // The cut starts at 0.56 of the top and ends at 0.44 of the bottom, so it leans left
            // as it goes down.
            addLine(0, Line.Direction.VERTICAL, 0.56f, 0.44f);
        }
    }
}
