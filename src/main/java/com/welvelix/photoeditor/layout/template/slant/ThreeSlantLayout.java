/*
 * Chooses the cut sequence by theme. The first cut leaves index 0 at the top or left and index 1
 * at the bottom or right, and the second cut splits one of them, so the part left uncut becomes
 * the wide area. Unknown themes fall to theme 0.
 */
package com.welvelix.photoeditor.layout.template.slant;

import com.welvelix.photoeditor.layout.Line;

/**
 * Slant layouts of three photos: one wide area and two beside it (themes 0 to 3, the wide one
 * at the top, bottom, left or right), or three columns (4) or rows (5).
 */
public class ThreeSlantLayout extends NumberSlantLayout {

    public ThreeSlantLayout(int count, int theme) {
        super(count, theme);
    }

    @Override
    public int getThemeCount() {
        return 6;
    }

    @Override
    public void layout() {
        switch (theme) {
            case 1:
                // Splitting area 0, the top, leaves the bottom part wide.
                addLine(0, Line.Direction.HORIZONTAL, 0.42f, 0.58f);
                addLine(0, Line.Direction.VERTICAL, 0.56f, 0.44f);
                break;
            case 2:
                // Splitting area 1, the right part, leaves the left part wide.
                addLine(0, Line.Direction.VERTICAL, 0.58f, 0.42f);
                addLine(1, Line.Direction.HORIZONTAL, 0.56f, 0.44f);
                break;
            case 3:
                // Splitting area 0, the left part, leaves the right part wide.
                addLine(0, Line.Direction.VERTICAL, 0.42f, 0.58f);
                addLine(0, Line.Direction.HORIZONTAL, 0.56f, 0.44f);
                break;
            case 4:
                // At ratio 1/3 the cap is 1/9, so t is 0.08 and the first cut runs from about
                // 0.253 to 0.413.
                cutColumns(0, new int[]{1, 1, 1}, 0.08f);
                break;
            case 5:
                cutRows(0, new int[]{1, 1, 1}, 0.08f);
                break;
            default:
                // Splitting area 1, the bottom, leaves the top part wide.
                addLine(0, Line.Direction.HORIZONTAL, 0.58f, 0.42f);
                addLine(1, Line.Direction.VERTICAL, 0.56f, 0.44f);
                break;
        }
    }
}
