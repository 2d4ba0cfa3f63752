/*
 * Builds one of two straight grids for its photo count, and both grids come from the same evenRows
 * plan starting at index 0.
 */
package com.welvelix.photoeditor.layout.template.straight;

/**
 * Straight layouts of 13 photos. Theme 0 puts them in rows as even as possible, theme 1 in
 * columns the same way.
 */
public class ThirteenStraightLayout extends NumberStraightLayout {

    public ThirteenStraightLayout(int count, int theme) {
        super(count, theme);
    }

    @Override
    public int getThemeCount() {
        return 2;
    }

    @Override
    public void layout() {
        // Any theme other than 1, even one beyond getThemeCount, falls through to the row cut.
        if (theme == 1) {
            cutColumns(0, evenRows(count), 0f);
        } else {
            cutRows(0, evenRows(count), 0f);
        }
    }
}
