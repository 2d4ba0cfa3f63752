/*
 * Picks one of three four-area cuts by theme; any theme other than 1 or 2 gives the two-by-two
 * grid.
 */
package com.welvelix.photoeditor.layout.template.slant;

/**
 * Slant layouts of four photos: theme 0 two by two, theme 1 four columns, theme 2 four rows.
 */
public class FourSlantLayout extends NumberSlantLayout {

    public FourSlantLayout(int count, int theme) {
        super(count, theme);
    }

    @Override
    public int getThemeCount() {
        return 3;
    }

    @Override
    public void layout() {
        switch (theme) {
            case 1:
                // The first cut has ratio 1/4, capped at 1/12, so the 0.06 tilt is used unchanged.
                cutColumns(0, new int[]{1, 1, 1, 1}, 0.06f);
                break;
            case 2:
                cutRows(0, new int[]{1, 1, 1, 1}, 0.06f);
                break;
            default:
                // At ratio 1/2 the cap is 1/6, so t is 0.08 and the middle cut runs from 0.42 to
                // 0.58.
                cutRows(0, new int[]{2, 2}, 0.08f);
                break;
        }
    }
}
