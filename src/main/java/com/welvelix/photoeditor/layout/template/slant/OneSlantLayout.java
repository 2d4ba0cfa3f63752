/*
 * Leaves the single frame area for a count of 1 or less; otherwise it cuts rows from evenRows,
 * e.g. count 7 gives {3, 2, 2}.
 */
package com.welvelix.photoeditor.layout.template.slant;

/**
 * Slant layout of one photo, and the fallback for counts without a class of their own: the
 * photos in slanted rows as even as possible.
 */
public class OneSlantLayout extends NumberSlantLayout {

    public OneSlantLayout(int count, int theme) {
        super(count, theme);
    }

    @Override
    public int getThemeCount() {
        return 1;
    }

    @Override
    public void layout() {
        if (count > 1) {
            cutRows(0, evenRows(count), 0.08f);
        }
    }
}
