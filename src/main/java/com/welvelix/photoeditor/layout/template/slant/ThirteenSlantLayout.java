/*
 * Cuts the frame into evenRows(13), which is {4, 3, 3, 3}, with alternating tilt of 0.06.
 */
package com.welvelix.photoeditor.layout.template.slant;

/**
 * Slant layout of 13 photos in slanted rows as even as possible.
 */
public class ThirteenSlantLayout extends NumberSlantLayout {

    public ThirteenSlantLayout(int count, int theme) {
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
