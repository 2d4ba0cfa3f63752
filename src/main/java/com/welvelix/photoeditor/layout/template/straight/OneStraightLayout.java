/*
 * Cuts the area into rows from the evenRows plan for whatever count it is given, and offers only a
 * single theme.
 */
package com.welvelix.photoeditor.layout.template.straight;

/**
 * Straight layout of one photo, and the fallback for counts without a class of their own:
 * the photos in rows as even as possible.
 */
public class OneStraightLayout extends NumberStraightLayout {

    public OneStraightLayout(int count, int theme) {
        super(count, theme);
    }

    @Override
    public int getThemeCount() {
        return 1;
    }

    @Override
    public void layout() {
        // A count of 1, zero or a negative number skips the cut entirely.
        if (count > 1) {
            cutRows(0, evenRows(count), 0f);
        }
    }
}
