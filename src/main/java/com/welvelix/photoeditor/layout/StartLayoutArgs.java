/*
 * Immutable holder for a starting layout: the family, the theme id and the list position are set
 * once in the constructor and only read afterwards. Because it is Serializable, an instance
 * serializes only if its LayoutThemeType value does too.
 */
package com.welvelix.photoeditor.layout;

import com.welvelix.photoeditor.main.ui.view.edittoolbar.layout.LayoutThemeType;

import java.io.Serializable;

/**
 * The layout a collage starts with, passed to the layout screen as "start_layout_args": its
 * family, its theme within the family, and its position in the layout list.
 */
public final class StartLayoutArgs implements Serializable {
    private final LayoutThemeType layoutType;
    private final int themeId;
    private final int position;

    public StartLayoutArgs(LayoutThemeType layoutType, int themeId, int position) {
        this.layoutType = layoutType;
        this.themeId = themeId;
        this.position = position;
    }

    public LayoutThemeType getLayoutType() {
        return layoutType;
    }

    public int getThemeId() {
        return themeId;
    }

    public int getPosition() {
        return position;
    }
}
