package com.welvelix.photoeditor.layout;

import android.graphics.RectF;

import com.welvelix.photoeditor.main.ui.view.edittoolbar.layout.LayoutThemeType;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import app.floatimage.PieceShape;

/**
 * A collage layout: the outer rectangle divided into areas, one photo each. Subclasses add their
 * cuts in layout(), which runs each time the outer rectangle is set. The areas are numbered in the
 * order the cuts leave them.
 */
public abstract class LayoutLayout {
    protected final RectF outerBounds = new RectF();
    protected final List<PieceShape> areas = new ArrayList<>();
    protected final List<Line> lines = new ArrayList<>();
    protected final List<Line> outerLines = new ArrayList<>();
    protected float padding;
    protected float radian;
    private boolean laidOut;

    /**
     * Adds this layout's cuts to the outer area.
     */
    public abstract void layout();

    public abstract String getId();

    public abstract LayoutInfo getLayoutInfo();

    public abstract boolean isLocked();

    public abstract boolean isHot();

    public abstract TrackInfo getTrackInfo();

    /**
     * Starts again from the whole rectangle, runs layout() and applies the current padding and
     * radian.
     */
    public void setOuterBounds(RectF bounds) {
        reset();
        laidOut = true;
        outerBounds.set(bounds);
        prepare(bounds);
        layout();
        update();
    }

    /**
     * Builds the single area that covers bounds, before any cut.
     */
    protected abstract void prepare(RectF bounds);

    /**
     * Recomputes every area after lines moved or padding and radian changed.
     */
    public void update() {
        for (PieceShape area : areas) {
            area.setPadding(padding);
            area.setRadian(radian);
        }
    }

    public void reset() {
        areas.clear();
        lines.clear();
        outerLines.clear();
    }

    /**
     * Moves an inner line by offset across its direction. Returns false, leaving everything as it
     * was, when the move would squeeze an area below minSize.
     */
    public boolean moveLine(Line line, float offset, float minSize) {
        return false;
    }

    public RectF getOuterBounds() {
        return outerBounds;
    }

    public float width() {
        return outerBounds.width();
    }

    public float height() {
        return outerBounds.height();
    }

    /**
     * Lists and adapters ask before any view has laid the layout out; it is then laid out on a
     * square first, so the count is right.
     */
    public int getAreaCount() {
        if (!laidOut) {
            setOuterBounds(new RectF(0, 0, 100, 100));
        }
        return areas.size();
    }

    public PieceShape getArea(int index) {
        return areas.get(index);
    }

    public List<PieceShape> getAreas() {
        return areas;
    }

    /**
     * The inner lines, in the order they were cut.
     */
    public List<Line> getLines() {
        return lines;
    }

    public List<Line> getOuterLines() {
        return outerLines;
    }

    public void setPadding(float padding) {
        this.padding = padding;
        update();
    }

    public float getPadding() {
        return padding;
    }

    public void setRadian(float radian) {
        this.radian = radian;
        update();
    }

    public float getRadian() {
        return radian;
    }

    /**
     * Family, theme and photo count of a layout, and its place in the layout lists.
     */
    public static class LayoutInfo implements Serializable {
        public int count;
        public int theme;
        public LayoutThemeType themeType;
        public int order;

        public LayoutInfo(int count, int theme, LayoutThemeType themeType) {
            this.count = count;
            this.theme = theme;
            this.themeType = themeType;
        }

        public int getCount() {
            return count;
        }

        public int getTheme() {
            return theme;
        }

        public LayoutThemeType getThemeType() {
            return themeType;
        }

        public int getOrder() {
            return order;
        }

        public void setOrder(int order) {
            this.order = order;
        }
    }

    /**
     * What the analytics report of a chosen layout names: its photo count and theme.
     */
    public static class TrackInfo {
        public final int count;
        public final int theme;

        public TrackInfo(int count, int theme) {
            this.count = count;
            this.theme = theme;
        }

        public String getName() {
            return count + "_" + theme;
        }
    }
}
