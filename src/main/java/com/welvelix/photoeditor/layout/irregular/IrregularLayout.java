/*
 * Builds areas from a parsed shape entry instead of by cutting. Every path of the entry is mapped
 * through one shared source rectangle onto outerBounds, so the shapes keep their places relative
 * to each other while the whole set is stretched to the layout.
 */
package com.welvelix.photoeditor.layout.irregular;

import android.graphics.Path;
import android.graphics.RectF;

import androidx.annotation.Nullable;

import com.welvelix.photoeditor.layout.LayoutLayout;

import app.floatimage.LayoutEntry;

/**
 * A layout whose areas come from a shape file: each path of the parsed entry becomes one area,
 * stretched from the file's bounds onto the layout. It has no lines to drag.
 */
public abstract class IrregularLayout extends LayoutLayout {

    /**
     * The parsed shape file this layout was built from, or null.
     */
    @Nullable
    public abstract LayoutEntry getServerLayoutExtraData();

    /**
     * Left empty on purpose: irregular areas come from the entry in addArea, and no outer lines or
     * starting area are created from the bounds.
     */
    @Override
    protected void prepare(RectF bounds) {
    }

    /**
     * Adds one area per path of entry, in the file's order.
     */
    public void addArea(LayoutEntry entry) {
        // A missing entry or path list adds nothing and leaves the areas as they were.
        if (entry == null || entry.paths == null) {
            return;
        }
        RectF source = entry.bounds;
        // Without stored bounds, the union of all path bounds is used instead, so the shapes
        // together fill the layout; e.g. paths spanning x 0 to 50 and x 50 to 100 give a source 0
        // to 100 wide.
        if (source == null) {
            source = new RectF();
            RectF pathBounds = new RectF();
            for (Path path : entry.paths) {
                path.computeBounds(pathBounds, true);
                source.union(pathBounds);
            }
        }
        for (Path path : entry.paths) {
            IrregularShape shape = new IrregularShape(path);
            // outerBounds must already hold the layout rectangle, because each shape copies its
            // mapping from it now and does not follow later changes.
            shape.place(source, outerBounds);
            areas.add(shape);
        }
    }
}
