/*
 * Describes a grid layout by an enum family, two ints and a list of line segments, where each
 * segment is a pair of DraftPoints.
 */
package com.welvelix.photoeditor.draft.bean.draft;

import androidx.annotation.Keep;

import com.welvelix.photoeditor.main.ui.view.edittoolbar.layout.LayoutThemeType;

import java.util.ArrayList;
import java.util.List;

/**
 * The grid layout of a draft: its family, piece count and theme, and the positions of its lines.
 */
@Keep
public class DraftLayoutInfo {
    /**
     * Has no default, so themeType is null until it is set.
     */
    private LayoutThemeType themeType;
    private int count;
    private int theme;
    /**
     * Starts empty rather than null so lines can be appended right away. setLines keeps the passed
     * list by reference and accepts null.
     */
    private List<DraftLine> lines = new ArrayList<>();

    public LayoutThemeType getThemeType() {
        return themeType;
    }

    public void setThemeType(LayoutThemeType themeType) {
        this.themeType = themeType;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getTheme() {
        return theme;
    }

    public void setTheme(int theme) {
        this.theme = theme;
    }

    public List<DraftLine> getLines() {
        return lines;
    }

    public void setLines(List<DraftLine> lines) {
        this.lines = lines;
    }
}
