/*
 * Cuts the frame into evenRows(5), which is {3, 2}: three areas above two, with alternating tilt
 * of 0.06.
 */
package com.welvelix.photoeditor.layout.template.slant;

/**
 * Slant layout of 5 photos in slanted rows as even as possible.
 */
public class FiveSlantLayout extends NumberSlantLayout {

    public FiveSlantLayout(int count, int theme) {
        super(count, theme);
    }

    @Override
    public int getThemeCount() {
        return 1;
    }

    @Override
    public void layout() {
        cutRows(0, evenRows(count), 0.06f);
    }
}
